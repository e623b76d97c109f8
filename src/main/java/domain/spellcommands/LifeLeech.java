/*
 * Deals a fixed amount of damage to a target, heals the caster by the same amount, and charges MP
 * per point of damage. No hit or block roll happens, so the damage is always applied and
 * displayed. The target may be on either team, which only changes the wording of the stored
 * sentence.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class LifeLeech extends SpellCommand {
    private final MagicalPiece caster;
    private final Piece target;
    private final int targetRow;
    private final int targetCol;
    private final int mpPerHP;
    private final int dmg;
    
    private String result = null;
    
    public LifeLeech(MagicalPiece caster, Piece target, int targetRow, int targetCol, int manaCostPerHP, int dmg) {
        super(Action.SpellState.LifeLeech);
        this.caster = caster;
        this.target = target;
        this.targetRow = targetRow;
        this.targetCol = targetCol;
        this.mpPerHP = manaCostPerHP;
        this.dmg = dmg;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        // Cost scales with the fixed damage: dmg 4 at 3 MP per HP costs 12 MP.
        int mpCost = mpPerHP * dmg;
        target.changeHP(-dmg);
        
        int hpBefore = caster.getHP();
        caster.changeHPMP(dmg, -mpCost); // caster is healed by the damage dealt
        int hpAfter = caster.getHP();
        // The gain is measured from HP before and after, so the text reports what changeHPMP
        // applied rather than assuming dmg.
        int hpGain = hpAfter - hpBefore;
        
        displayDmg(targetRow, targetCol, dmg); // display effect
        
        boolean isTargetAlly = target.getTeamNumber() == caster.getTeamNumber();
        
        result = generateResultString(hpGain, mpCost, isTargetAlly);
    }
    
    private String generateResultString(int hpGain, int mpCost, boolean isTargetAlly)
    {
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " casts Life Leech on an";
        t += (isTargetAlly) ? " allied" : " opposing";
        t += " " + targetCharClass;
        t += ", causing " + dmg + " Dmg to the target and healing himself for " + hpGain + " HP.";
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
