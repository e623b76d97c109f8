/*
 * Resolves a fireball cast by a magical piece at one target piece. execute first rolls the
 * target's block. A block sets damage to 0; otherwise the caster rolls damage between minDmg and
 * maxDmg. Then the target loses that HP, the caster pays the mana cost, the board shows a block or
 * damage marker at the target's square, and a descriptive sentence is stored. getResultString
 * returns null until execute has run.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class Fireball extends SpellCommand {
    private final MagicalPiece caster;
    private final Piece target;
    private final int targetRow;
    private final int targetCol;
    private final int mpCost;
    private final int minDmg;
    private final int maxDmg;
    /**
     * Written only by execute, so isBlocked reports false before the spell runs.
     */
    private boolean blocked;
    private int dmg;
    
    private String result = null;
    
    public Fireball(MagicalPiece caster, Piece target, int targetRow, int targetCol, int manaCost, int minDmg, int maxDmg){
        super(Action.SpellState.Fireball);
        this.caster = caster;
        this.target = target;
        this.targetRow = targetRow;
        this.targetCol = targetCol;
        this.mpCost = manaCost;
        this.minDmg = minDmg;
        this.maxDmg = maxDmg;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute() {
        //Roll to see if hit is blocked
        if(target.rollBlock()){ // hit was blocked
            this.blocked = true;
            this.dmg = 0;
        }
        else{
            this.blocked = false;
            int dmgRolled = caster.rollDmg(minDmg, maxDmg);
            this.dmg = dmgRolled;
        }
        
        // Mana is spent and changeHP is called on both paths; a blocked cast passes 0 damage.
        target.changeHP(-dmg);
        caster.changeMP(-mpCost);
        if(blocked){
            displayBlock(targetRow, targetCol);
        }
        else{
            displayDmg(targetRow, targetCol, dmg);
        }
        // Built last because the text reads blocked and dmg as set above.
        result = generateResultString();
    }
    
    public boolean isBlocked(){
        return blocked;
    }
    
    private String generateResultString(){
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " creates a Fireball and launches it at an opposing " + targetCharClass + ",";
        if(blocked){
            t += " but it is blocked!";
        }
        else{
            t += " striking for " + dmg + " Dmg.";
        }
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
