/*
 * Strikes a target with damage rolled by the caster between minDmg and maxDmg and charges a flat
 * mana cost. It then shows the damage on the target's square and stores a sentence describing the
 * hit, which stays null until execute runs.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

public class Lightning extends SpellCommand {
    private final MagicalPiece caster;
    private final Piece target;
    private final int targetRow;
    private final int targetCol;
    private final int mpCost;
    private final int minDmg;
    private final int maxDmg;
    private int dmg;
    
    private String result = null;
    
    public Lightning(MagicalPiece caster, Piece target, int targetRow, int targetCol, int manaCost, int minDmg, int maxDmg){
        super(Action.SpellState.Lightning);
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
        // Unlike Fireball there is no block or hit roll, so every cast applies the rolled damage.
        int dmgRolled = caster.rollDmg(minDmg, maxDmg);
        this.dmg = dmgRolled;
        target.changeHP(-dmg);
        caster.changeMP(-mpCost);
        displayDmg(targetRow, targetCol, dmg);
        result = generateResultString();
    }
    
    private String generateResultString(){
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        // The wording always says opposing; it does not compare teams as LifeLeech does.
        t += " strikes an opposing " + targetCharClass;
        t += " with a bolt of lightning, dealing " + dmg + " Dmg.";
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
