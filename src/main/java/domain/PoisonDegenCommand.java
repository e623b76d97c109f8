package domain;

import core.ColorScheme;
import core.FatalError;
import core.ICommand;

import exceptions.InvalidCommandException;
import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;

import presentation.game.boarddisplay.BoardDisplayFacade;

public class PoisonDegenCommand implements ICommand {
	
	// CONSTRUCTORS
	
	public PoisonDegenCommand(Board board, boolean poisonArrowCastedAndAppliedPoison) {
		theBoard = board;
		this.poisonArrowCastedAndAppliedPoison = poisonArrowCastedAndAppliedPoison;
	}
	
	/**
	 * Returns the result of the execution of this command.
	 * @return the result of this command's execution
	 */
	public String getResultString() {
		return result;
	}
	
	// METHODS
	
	/**
	 * Executes the command for all pieces on the board with the Poison
	 * status effect, applying the poison degeneration to each of them. 
	 */
	public void execute() {
		// Only two-team boards are supported, and the totals below track only teams 1 and 2.
		if (theBoard.qtyPlayers() != 2) {
			String msg = "PoisonDegen::execute method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidCommandException(msg), this, 2);	
		}
		int totalHPLoss1 = 0;
		int totalHPLoss2 = 0;
		int boardSize;
		try {
			boardSize = theBoard.getSize();
			// iterates each square of the board, looking for Piece with Poison
			for (int r = 0; r < boardSize; r++) {
				for (int c = 0; c < boardSize; c++) {
					Square sq = theBoard.getSq(r, c);
					if (sq.hasPieceWithStatusEffect(StatusEffects.StatusEffect.Poison) == true) {
						// the piece receives the Poison DeBuff
						Piece p = sq.getPiece();
						int hpBefore = p.getHP();
						p.applyPoisonDegen();
						int hpAfter = p.getHP();
						int hpLoss = hpBefore - hpAfter;
						// A poisoned piece with any other team number still loses HP but is not
						// added to either total.
						if (p.getTeamNumber() == 1) {
							totalHPLoss1 += hpLoss;
						} else if (p.getTeamNumber() == 2) {
							totalHPLoss2 += hpLoss;
						}
						if (hpLoss > 0) {
							// The shown text is always "-1", matching the fixed 1 HP stated in the
							// result text. It appears only when HP actually dropped.
							displayDmg(r, c, SpellRules.POISONARROW_DEGEN);						
						}
					}
				}
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);	
		}
		this.result = generateResultString(totalHPLoss1, totalHPLoss2);
	}
	
	/**
	 * Displays the amount of damage using a special animated text
	 * effects on the given Square using the GameBoardDisplay.
	 */
	protected void displayDmg(int sqRow, int sqCol, int dmg) {
		if (dmg > 0) {
			try {
				String theText = "-" + dmg;
				BoardDisplayFacade.getInstance().setSquareAnimatedText(sqRow, sqCol, theText, ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT);
			} catch (SquareIndexOutOfBoundsException sioobe) {
				FatalError.unexpectedEvent(sioobe, this, 1);			
			}			
		}
	}
	
	// -----------------------------------------------------------------------
	// Private implementation
	
	private final Board theBoard;
	private final boolean poisonArrowCastedAndAppliedPoison;
	private String result = null;
	
	/**
	 * Generates the result string that will be displayed to the user, once the
	 * command has executed successfully.
	 */
	private String generateResultString(int totalHPLoss1, int totalHPLoss2) {
		if (theBoard.qtyPlayers() != 2) {
			String msg = "PoisonDegen::execute method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidCommandException(msg), this, 2);	
		}
		// A null result means no piece lost HP. result is also null until execute has run.
		if ((totalHPLoss1 + totalHPLoss2) == 0) {
			return null;
		}
		String t = "Poisoned pieces lose 1 HP each";
		// This flag only changes the wording; this command exempts no piece from the degeneration.
		if (poisonArrowCastedAndAppliedPoison == true) {
			t += ", except the one that was just poisoned";			
		}
		t += ".";			
		return t;
	}
	
}
