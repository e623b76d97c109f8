package domain;

import core.ColorScheme;
import core.FatalError;
import core.ICommand;

import exceptions.SquareIndexOutOfBoundsException;

import presentation.game.boarddisplay.BoardDisplayFacade;

/**
 * Represents a command that can be executed (see the GoF Command design
 * pattern). A SpellCommand always describes one (and only one) Action's
 * SpellState, so that the command knows which spell or spell-like ability it 
 * is trying to cast. Subclasses are responsible for implementing each of
 * the spells or spell-like abilities.
 *
 */
public abstract class SpellCommand implements ICommand {

	// CONSTRUCTORS
	
	public SpellCommand(Action.SpellState actionSpellState) {
		// The name is resolved once here. spell is final, so each command describes exactly one
		// SpellState for its lifetime.
		spell = actionSpellState;
		spellName = Action.getSpellStateString(actionSpellState);
	}
	
	
	// ABSTRACT METHODS
	
	/**
	 * Returns the result of the execution of this command.
	 * @return the result of this command's execution
	 */
	public abstract String getResultString();
	
	/**
	 * Executes the spell of this command.
	 */
	@Override
	public abstract void execute();
	
	// METHODS
	
	/**
	 * Returns the name of the spell that this SpellCommand object is about.
	 */
	public String getSpellName() {
		return spellName;
	}
	
	/**
	 * Displays the amount of damage a piece has received using a 
	 * special animated text effects on the given Square using the GameBoardDisplay.
	 */
	protected void displayDmg(int sqRow, int sqCol, int dmg) {
		// Zero or negative damage shows nothing.
		if (dmg > 0) {
			try {
				String theText = "-" + dmg;
				// For example, a damage of 12 is shown as "-12".
				BoardDisplayFacade.getInstance().setSquareAnimatedText(sqRow, sqCol, theText, ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT);
			} catch (SquareIndexOutOfBoundsException sioobe) {
				FatalError.unexpectedEvent(sioobe, this, 1);			
			}			
		}
	}
	
	/**
	 * Displays the "Block!" text on the given Square.
	 */
	protected void displayBlock(int sqRow, int sqCol) {
		try {
			BoardDisplayFacade.getInstance().setSquareAnimatedText(sqRow, sqCol, "Block!", ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT);
		} catch (SquareIndexOutOfBoundsException sioobe) {
			FatalError.unexpectedEvent(sioobe, this, 1);			
		}
	}
	
	/**
	 * Displays the "Miss!" text on the given Square.
	 */
	protected void displayMiss(int sqRow, int sqCol) {
		try {
			BoardDisplayFacade.getInstance().setSquareAnimatedText(sqRow, sqCol, "Miss!", ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT);
		} catch (SquareIndexOutOfBoundsException sioobe) {
			FatalError.unexpectedEvent(sioobe, this, 1);			
		}
	}
	
	/**
	 * Returns an appropriate string to report the cost of the spell that just
	 * got cast to the user, i.e., "The arrow" for arrows vs "The spell" 
	 * for the rest.
	 */
	protected String getSpellCostString(int mpCost) {
		String costStr;
		// special case
		switch(spell) {
			case MagicArrow:
			case PoisonArrow:
				costStr = "The arrow cost " + mpCost + " MP.";
				break;
			default:
				costStr = "The spell cost " + mpCost + " MP.";
				break;
		}
		return costStr;
	}
	
	
	// attributes
	
	private final Action.SpellState spell;
	private final String spellName;
	
}
