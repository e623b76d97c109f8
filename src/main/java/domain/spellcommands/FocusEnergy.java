/*
 * Trades the caster's HP for a full refill of its MP, optionally adds a status effect, and records
 * a sentence describing the exchange.
 */
package domain.spellcommands;

import domain.Action;
import domain.MagicalPiece;
import domain.SpellCommand;

public class FocusEnergy extends SpellCommand {
    private final MagicalPiece caster;
    private final boolean isStatusEffect;
    
    private String result = null;
    
    public FocusEnergy(MagicalPiece caster, boolean applyStatusEffect){
        super(Action.SpellState.FocusEnergy);
        this.caster = caster;
        this.isStatusEffect = applyStatusEffect;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute() {
        int hpBefore = caster.getHP();
        int mpBefore = caster.getMP();
        caster.setMP(caster.getMPMax());
        // The MP gained sets the HP price: MP 3 of 8 gives mpGain 5, so HP 10 drops to 5.
        int mpGain = caster.getMP() - mpBefore;
        if (hpBefore > mpGain) {
            caster.changeHP(-mpGain);
        }
        else {
            // Otherwise HP is set to 1 rather than reduced: HP 4 with gain 5 ends at 1, and hpLoss
            // below reads 3, not 5.
            caster.setHP(1);
        }
        int hpLoss = hpBefore - caster.getHP();
        
        if(isStatusEffect){
            caster.applyFocusEnergy();
        }
        
        result = generateResultString(mpGain, hpLoss);
    }
    
    private String generateResultString(int mpGain, int hpLoss){
        String t = caster.getStrCharClassPhrase();
        t += " focuses his energy, sacrificing " + hpLoss + " HP";
        t += " for " + mpGain + " MP in order to regain Max MP.";
        if(isStatusEffect){
            t += " Next turn, this piece cannot be targetted.";
        }
        
        return t;
    }
}
