/*
 * Heals a target piece toward its max HP at a per-HP mana price; the target may be an ally, an
 * enemy or the caster itself. execute caps the heal by the target's missing HP and by how many HP
 * the caster's MP can pay for. It then applies the HP and MP changes and builds a sentence whose
 * wording depends on team and on whether the target is the caster.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class HealTarget extends SpellCommand {
    private final MagicalPiece caster;
    private final Piece target;
    private final int mpPerHP;
    
    private String result = null;
    
    public HealTarget(MagicalPiece caster, Piece target, int manaCostPerHP){
        super(Action.SpellState.HealTarget);
        this.caster = caster;
        this.target = target;
        this.mpPerHP = manaCostPerHP;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        int hpDiff = target.getHPMax() - target.getHP();
        // check if caster does not have enough MP available to heal to Max HP
        if(hpDiff > caster.getMP() / mpPerHP){
            hpDiff = caster.getMP() / mpPerHP;
        }
        int manaCost = mpPerHP * hpDiff;
        
        target.changeHP(hpDiff);
        caster.changeMP(-manaCost);
        
        // Checked after the change so the text can say max HP was reached.
        boolean isHealedToMax = target.getHP() == target.getHPMax();
        boolean isTargetAlly = target.getTeamNumber() == caster.getTeamNumber();
        result = generateResultString(hpDiff, isHealedToMax, manaCost, isTargetAlly);
    }
    
    private String generateResultString(int hpGain, boolean isHealedToMax, int mpCost, boolean isTargetAlly)
    {
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " casts Heal Target on";
        if(isTargetAlly){
            // Reference identity, not just same team, picks the word himself.
            t += (caster == target) ? " himself" : (" an allied " + targetCharClass);
        }
        else{
            t += " an opposing " + targetCharClass;
        }
        t += ", healing " + hpGain + " HP";
        if(isHealedToMax){
            if(isTargetAlly && caster == target){
                t += " and regaining Max HP as a result.";
            }
            else{
                t += ". The target regained Max HP as a result.";
            }
        }
        else{
            t += ".";
        }
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
