/*
 * Carries out the Double Dmg spell: execute applies the effect to the target, charges the caster
 * and stores a report comparing the attack range before and after.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class DoubleDmg extends SpellCommand
{
  private final MagicalPiece caster;
  private final Piece target;
  private final int mpCost;
  
  private String result = null;

  public DoubleDmg(final MagicalPiece caster, final Piece target, final int manaCost)
  {
    super(Action.SpellState.DoubleDmg);
    
    this.caster = caster;
    this.target = target;
    mpCost = manaCost;
  }
  
  @Override
  public String getResultString()
  {
    return result;
  }
  
  @Override
  public void execute()
  {
    // Both ends of the attack range are captured before and after applyDoubleDmg, so the message
    // shows the values the piece actually reports rather than assumed doubles.
    final int attkMinBefore = target.getAttkMin();
    final int attkMaxBefore = target.getAttkMax();
    
    target.applyDoubleDmg();
    
    final int attkMinAfter = target.getAttkMin();
    final int attkMaxAfter = target.getAttkMax();
    
    caster.changeMP(-mpCost);
    result = generateResultString(attkMinBefore, attkMaxBefore, attkMinAfter, attkMaxAfter);
  }
  
  private String generateResultString(final int attkMinBefore, final int attkMaxBefore,
    final int attkMinAfter, final int attkMaxAfter)
  {
    String t;
    final String targetCharClass = target.getStrCharClass().toLowerCase();
    
    t = caster.getStrCharClassPhrase();
    t += " casts Double Dmg on";
    // The target is always described as the caster or an ally; "himself" is used only when caster
    // and target are the same object.
    t += ((caster == target) ? " himself" : (" an allied " + targetCharClass));
    t += ", increasing Attack Dmg from " + attkMinBefore + "-" + attkMaxBefore;
    t += " to " + attkMinAfter + "-" + attkMaxAfter + ".";
    t += " " + getSpellCostString(mpCost);
    
    return t;
  }
}
