/*
 * Fires an arrow that may miss or be blocked, and poisons the target whenever it deals damage.
 * execute rolls a hit by the caster, then a block by the target only on a hit; only an unblocked
 * hit rolls attack damage through AttackResult.calcDmgAfterDef. Mana is paid on every outcome, and
 * Double Dmg and Confuse are cleared as AttackResult decides for the miss and block results.
 * Markers are shown before the sentence is stored. isMiss, isBlocked and isPoisonApplied report
 * the last execute and read false before it.
 */
package domain.spellcommands;

import domain.Action;
import domain.AttackResult;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class PoisonArrow extends SpellCommand {
    
    private final MagicalPiece caster;
    private final Piece target;
    private final int targetRow;
    private final int targetCol;
    private final int mpCost;
    private final boolean doubleDmg;
    private final boolean confused;
    
    private boolean doubleDmgRemoved;
    private boolean confuseRemoved;
    private boolean miss;
    private boolean blocked;
    private boolean poisonApplied;
    private int dmg;
    
    private String result = null;
    
    public PoisonArrow(MagicalPiece caster, Piece target, int targetRow, int targetCol, int manaCost, boolean isDoubleDmg, boolean isConfused){
        super(Action.SpellState.PoisonArrow);
        this.caster = caster;
        this.target = target;
        this.targetRow = targetRow;
        this.targetCol = targetCol;
        this.mpCost = manaCost;
        this.doubleDmg = isDoubleDmg;
        this.confused = isConfused;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        //Roll to see if hits. Block will occur only if hit.
        if(caster.rollAttkHit()){ // is a hit
            this.miss = false;
            if(!target.rollBlock()){ // hit was not blocked
                this.blocked = false;
                int dmgRolled = caster.rollAttkDmg();
                // Damage after defence may still be 0, in which case no poison is applied below.
                this.dmg = AttackResult.calcDmgAfterDef(caster, target, dmgRolled, false);
            }
            else{ // hit was blocked
                this.blocked = true;
                this.dmg = 0;
            }
        }
        else{ // is a miss
            this.miss = true;
            this.blocked = false;
            this.dmg = 0;
        }
        
        // Damage and mana are applied on every path; a miss or block passes 0 damage.
        target.changeHP(-dmg);
        caster.changeMP(-mpCost);
        // Poison hinges on dmg, not on the hit itself, so a hit reduced to 0 leaves the target
        // unpoisoned.
        if(dmg > 0){
            target.applyPoison();
            this.poisonApplied = true;
        }
        else{
            this.poisonApplied = false;
        }
        // Unlike MagicArrow, the real miss and blocked results are passed, so whether each state
        // clears can depend on how the shot landed.
        this.doubleDmgRemoved = AttackResult.isRemoveDoubleDmg(doubleDmg, this.miss, this.blocked);
        if(this.doubleDmgRemoved){
            caster.removeDoubleDmg();
        }
        this.confuseRemoved = AttackResult.isRemoveConfused(confused, this.miss, this.blocked);
        if(this.confuseRemoved){
            caster.removeConfuse();
        }
        
        if(miss){
            displayMiss(targetRow, targetCol);
        }
        
        if(blocked){
            displayBlock(targetRow, targetCol);
        }
        else{
            displayDmg(targetRow, targetCol, dmg);
        }
        
        result = generateResultString();
    }
    
    public boolean isMiss(){
        return miss;
    }
    public boolean isBlocked(){
        return blocked;
    }
    public boolean isPoisonApplied(){
        return poisonApplied;
    }
    
    private String generateResultString()
    {
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " launches a Poison Arrow from her bow";
        if(doubleDmg){
            t += " with Double Dmg";
        }
        
        // Miss is checked before block; the two are never both true, since blocked is only set on
        // a hit.
        if(miss){
            t += " and misses!";
        }
        else if(blocked){
            if(targetCharClass.equalsIgnoreCase("king")){
                t += " but is blocked by the opposing " + targetCharClass + "!";
            }
            else{
                t += " but is blocked by an opposing " + targetCharClass + "!";
            }
        }
        else{
            // letter has to change depending if strCharClass is "king"
            if(targetCharClass.equalsIgnoreCase("king")){
                t += ". The arrow strikes the opposing " + targetCharClass;
            }
            else{
                t += ". The arrow strikes an opposing " + targetCharClass;
            }
            t += ", dealing " + dmg + " dmg";
            // On this branch poisonApplied is false only when damage after defence was 0.
            if(poisonApplied){
                t += " and causing them to be Poisoned.";
            }
            else{
                t += ".";
            }
        }
        
        // Status removal text is appended for every outcome, including misses.
        if(doubleDmgRemoved && confuseRemoved){
            t += " Double Dmg and Confuse are now removed.";
        }
        else if(doubleDmgRemoved){
            t += " Double Dmg is now removed.";
        }
        else if(confuseRemoved){
            t += " Confuse is now removed.";
        }
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
