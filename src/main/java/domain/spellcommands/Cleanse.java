/*
 * Carries out the Cleanse spell: execute counts the target's status effects, removes them all,
 * heals in proportion to the negative ones, charges the caster and stores a report.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;
import domain.SpellRules;

public class Cleanse extends SpellCommand
{
  private final MagicalPiece caster;
  private final Piece target;
  private final int mpCost;
  
  private String result = null;

  public Cleanse(final MagicalPiece caster, final Piece target, final int manaCost)
  {
    super(Action.SpellState.Cleanse);
    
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
    // Both counts are read before removeAllStatusEffects, which would otherwise leave nothing to
    // count.
    final int qtyStatusEffects = target.qtyStatusEffects();
    final int qtyStatusEffectsNegative = target.qtyStatusEffectsNegative();
    
    // Only negative effects heal: 3 effects of which 2 are negative give a heal of 2 times
    // CLEANSE_AMOUNT.
    final int healAmt = ((qtyStatusEffectsNegative * 1) * SpellRules.CLEANSE_AMOUNT);
    
    target.removeAllStatusEffects();
    
    final int hpBefore = target.getHP();
    target.changeHP(healAmt);
    final int hpAfter = target.getHP();
    // The gain is measured from getHP before and after, so the message reports what changeHP
    // applied rather than healAmt.
    final int hpGain = (hpAfter - hpBefore);
    
    caster.changeMP(-mpCost);
    result = generateResultString(qtyStatusEffects, qtyStatusEffectsNegative, hpGain, 
      target.getTeamNumber() == caster.getTeamNumber());
  }
  
  private String generateResultString(final int qtyRemoved, final int qtyNegativeRemoved, 
    final int hpGain, final boolean isTargetAlly)
  {
    String t;
    final String targetCharClass = target.getStrCharClass().toLowerCase();

    t = caster.getStrCharClassPhrase();
    t += " cleanses";
    
    // Ally status comes from team numbers; "himself" is used only when caster and target are the
    // same object.
    if(isTargetAlly)        
      t += ((caster == target) ? " himself" : (" an allied " + targetCharClass));
    else                    t += (" an opposing " + targetCharClass);
    
    t += ", removing all status effects.";
    
    if(qtyRemoved == 1)     t += " 1 status effect was";
    else                    t += (" " + qtyRemoved + " status effects were");
    
    // The positive count is total minus negative, so 3 removed with 2 negative reports 1 positive.
    final int qtyPositiveRemoved = (qtyRemoved - qtyNegativeRemoved);
    
    t += (" removed (" + qtyPositiveRemoved + " positive, " + qtyNegativeRemoved + " negative)");
    t += " and";
    
    if(hpGain > 0)          t += " " + hpGain + " HP";
    else                    t += " no HP";
    
    t += " was gained.";
    t += " " + getSpellCostString(mpCost);
    
    return t;
  }
}
