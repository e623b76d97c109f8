/*
 * Empties both the caster's and a magical target's MP to zero. It reports the target's former MP
 * as drained and the caster's former MP as the cost.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;

import exceptions.InvalidSpellCommandException;

public class MindDrain extends SpellCommand {
    
    private final MagicalPiece caster;
    private final Piece target;
    
    private String result = null;
    
    public MindDrain(MagicalPiece caster, Piece target){
        super(Action.SpellState.MindDrain);
        this.caster = caster;
        this.target = target;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        // A non-magical target is passed to FatalError as an invalid spell command before any MP
        // is touched.
        if(!target.isMagical()){
            String message = "MindDrain::execute method preconditions failed.";
            FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
        }
        
        int casterMPBefore = caster.getMP();
        int targetMPBefore = target.getMP();
        // The caster pays all of its MP, not a set amount: caster MP 6 against target MP 9 leaves
        // both at 0, and the text reads 9 drained for 6.
        caster.setMP(0);
        target.setMP(0);
        
        result = generateResultString(targetMPBefore, casterMPBefore);
    }
    
    private String generateResultString(int mpDrained, int manaCost)
    {
        String targetCharClass = target.getStrCharClass().toLowerCase();
        
        String t = caster.getStrCharClassPhrase();
        t += " uses Mind Drain on an opposing " + targetCharClass + ", draining " + mpDrained + " MP";
        t += " at the expense of " + manaCost + " MP.";
        
        return t;
    }
}
