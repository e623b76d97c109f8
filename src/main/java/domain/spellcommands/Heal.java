/*
 * Heals the caster itself by up to a fixed amount for a fixed MP cost, and stores a sentence with
 * the HP actually gained.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.SpellCommand;

public class Heal extends SpellCommand {
    
    private final MagicalPiece caster;
    private final int mpCost;
    private final int healAmt;
    
    private String result = null;
    
    public Heal(MagicalPiece caster, int manaCost, int healAmount){
        super(Action.SpellState.Heal);
        this.caster = caster;
        this.mpCost = manaCost;
        this.healAmt = healAmount;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        int hpBefore = caster.getHP();
        int hpDiff = caster.getHPMax() - caster.getHP();
        // The heal is capped at the room below max HP: HP 7 of 10 with healAmt 5 gives hpDiff 3,
        // so only 3 HP is added while the full mpCost is still charged.
        if(hpDiff >= healAmt){
            caster.changeHPMP(healAmt, -mpCost); // effective heal acts as healAmt
        }
        else{
            caster.changeHPMP(hpDiff, -mpCost); // effective heal acts as hpDiff
        }
        // The gain is read back from HP rather than assumed.
        int hpAfter = caster.getHP();
        
        result = generateResultString(hpAfter-hpBefore);
    }
    
    private String generateResultString(int hpGain)
    {
        String t = caster.getStrCharClassPhrase();
        t += " heals himself and gains " + hpGain + " HP.";
        t += " ";
        t += super.getSpellCostString(mpCost);
        
        return t;
    }
}
