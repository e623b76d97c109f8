/*
 * Runs the telekinesis spell. It moves the piece on the player's stored telekinesis square onto
 * the empty destination square, takes a fixed mana cost from the caster, and builds a message
 * saying whether the moved piece was allied or opposing. The constructor fixes the caster,
 * destination, board and cost. execute does the work, and getResultString returns null until
 * execute has run.
 */
package domain.spellcommands;

import core.FatalError;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.Piece;
import domain.SpellCommand;
import domain.Square;

import exceptions.InvalidSpellCommandException;
import exceptions.SquareException;

public class Telekinesis2 extends SpellCommand{

	private final MagicalPiece caster;
	private final Square targetSquare;
	private final Board theBoard;
	private final int mpCost;
	
	private String result=null;
	
	public Telekinesis2(MagicalPiece caster, Square targetSquare
					   ,Board board, int manaCost){
		
		super(Action.SpellState.Telekinesis2);
		
		this.caster=caster;
		this.targetSquare=targetSquare;
		this.theBoard=board;
		this.mpCost=manaCost;
	}
	
	@Override
	public String getResultString(){
		return result;
	}
	
	@Override
	public void execute(){
		
		// The destination must be empty; an occupied square is passed to FatalError as an
		// unexpected event.
		if(targetSquare.hasPiece()){
			String message = "Telekinesis2::execute method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
		}
		
		Square telekinesisTargetSquare = caster.getPlayer().getActionTelekinesisTargetSquare();
			
		Piece targetPiece=null;
		try{
			targetPiece = telekinesisTargetSquare.getPiece();
			
			// Identity is checked before the move; when the caster moves itself, the selection
			// follows it to its new square.
			boolean isTargetSelf = (caster == targetPiece);
			
			theBoard.movePiece(telekinesisTargetSquare, targetSquare);
			
			if(isTargetSelf){ caster.getPlayer().selectPieceInSquare(targetSquare); }
		}catch(SquareException se){
			FatalError.unexpectedEvent(se, this, 1);
		}
		
			boolean isTargetAlly = (targetPiece.getTeamNumber()==caster.getTeamNumber());
	
			caster.changeMP(-mpCost);		
		
			result = generateResultString(targetPiece, isTargetAlly);
	}
	
	/**
	 * The message ends with the spell-cost text built by the parent class from mpCost.
	 */
	private String generateResultString(Piece target, boolean isTargetAlly){
		String targetCharClass = target.getStrCharClass().toLowerCase();
		
		String t=caster.getStrCharClassPhrase();
		
		t+=" uses Telekinesis to move";
		t+=(isTargetAlly)?" an allied":" an opposing";
		t+=" "+targetCharClass+".";
		
		t+=" "+getSpellCostString(mpCost);
		
		return t;
	}
}
