/*
 * Carries out the Confuse spell: execute applies Confuse to the target, charges the caster and
 * stores a report of the target's % Hit before and after.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class Confuse extends SpellCommand
{
  private final MagicalPiece caster;
  private final Piece target;
  private final int mpCost;
  
  private String result = null;

  public Confuse(final MagicalPiece caster, final Piece target, final int manaCost)
  {
    super(Action.SpellState.Confuse);
    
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
    // % Hit is read on both sides of applyConfuse so the message can report the exact change.
    final int pctHitBefore = target.getPctHit();
    
    target.applyConfuse();
    
    final int pctHitAfter = target.getPctHit();
    
    caster.changeMP(-mpCost);
    result = generateResultString(pctHitBefore, pctHitAfter);
  }
  
  private String generateResultString(final int pctHitBefore, final int pctHitAfter)
  {
    String t;
    final String targetCharClass = target.getStrCharClass().toLowerCase();
    
    t = caster.getStrCharClassPhrase();
    // The wording always calls the target opposing, and no team check is made here.
    t += " causes an opposing " + targetCharClass + " to be Confused, reducing their % Hit";
    t += " from " + pctHitBefore + " to " + pctHitAfter + ".";
    t += " " + getSpellCostString(mpCost);
    
    return t;
  }
}
