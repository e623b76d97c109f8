/*
 * Fires an arrow that always hits and cannot be blocked. The caster's attack damage roll goes
 * through AttackResult.calcDmgAfterDef with caster and target, is applied to the target, and the
 * mana cost is paid. Because the shot always counts as a landed hit, the caster's Double Dmg and
 * Confuse states are cleared whenever AttackResult says so for the flags given at construction.
 * The board then shows the damage, and a sentence listing any removed states is stored.
 */
package domain.spellcommands;

import domain.Action;
import domain.AttackResult;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class MagicArrow extends SpellCommand {
    private final MagicalPiece caster;
    private final Piece target;
    private final int targetRow;
    private final int targetCol;
    private final int mpCost;
    private final boolean doubleDmg;
    private final boolean confused;
    
    private boolean doubleDmgRemoved;
    private boolean confuseRemoved;
    private int dmg;
    
    private String result = null;
    
    public MagicArrow(MagicalPiece caster, Piece target, int targetRow, int targetCol, int manaCost, boolean isDoubleDmg, boolean isConfused){
        super(Action.SpellState.MagicArrow);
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
    public void execute() {
        // cannot miss
        // cannot be blocked
        
        int dmgRolled = caster.rollAttkDmg();
        this.dmg = AttackResult.calcDmgAfterDef(caster, target, dmgRolled, false);
        target.changeHP(-dmg);
        caster.changeMP(-mpCost);
        
        // Fixed to false so the status-removal rules below treat this spell as a clean hit;
        // AttackResult decides what that means for each flag.
        boolean miss = false;
        boolean blocked = false;
        
        this.doubleDmgRemoved = AttackResult.isRemoveDoubleDmg(doubleDmg, miss, blocked);
        if(this.doubleDmgRemoved){
            caster.removeDoubleDmg();
        }
        this.confuseRemoved = AttackResult.isRemoveConfused(confused, miss, blocked);
        if(this.confuseRemoved){
            caster.removeConfuse();
        }
        
        displayDmg(targetRow, targetCol, dmg);
        result = generateResultString();
    }
    
    private String generateResultString(){
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " launches a Magic Arrow from her bow";
        // doubleDmg is the flag given at construction, so the text mentions it even though it may
        // be removed during this cast.
        if(doubleDmg){
            t += " with Double Dmg";
        }
        
        // letter has to change depending if strCharClass is "king"
        if(targetCharClass.equalsIgnoreCase("king")){
            t += ", striking the opposing " + targetCharClass;
        }
        else{
            t += ", striking an opposing " + targetCharClass;
        }
        
        t += " and dealing " + dmg + " dmg.";
        
        // Both-removed is tested first, so each single case below can only match on its own.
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
