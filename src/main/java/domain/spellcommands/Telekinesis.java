/*
 * Checks that the target square holds a piece and hands that square to the caster's player as the
 * telekinesis target; it moves nothing itself.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.MagicalPiece;
import domain.SpellCommand;
import domain.Square;

import exceptions.InvalidActionStateException;
import exceptions.InvalidSpellCommandException;

public class Telekinesis extends SpellCommand {
    
    private final MagicalPiece caster;
    private final Square targetSquare;
    
    private String result = null;
    
    public Telekinesis(MagicalPiece caster, Square targetSquare){
        super(Action.SpellState.Telekinesis);
        this.caster = caster;
        this.targetSquare = targetSquare;
    }
    
    @Override
    public String getResultString(){
        return result;
    }

    @Override
    public void execute()
    {
        // An empty square is passed to FatalError as an invalid spell command.
        if(!targetSquare.hasPiece()){
            String message = "Telekinesis::execute method preconditions failed.";
            FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
        }
        
        try{
            // The player's action must accept this step; an InvalidActionStateException goes to
            // FatalError.
            caster.getPlayer().setActionTelekinesisTargetSquare(targetSquare);
        }catch(InvalidActionStateException iase){
            FatalError.unexpectedEvent(iase, this, 1);
        }
        
        // No result text is produced, so getResultString returns null even after execute.
        result = null;
    }
}
