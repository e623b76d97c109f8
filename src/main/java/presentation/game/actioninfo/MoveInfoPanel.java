/*
 * Explains in seven centred text rows how the selected piece may move. displayMoveRules clears
 * every row, writes the move method in row 1, and writes class-specific rule text from row 3
 * onward. If the piece has already moved this turn, a refusal message is shown instead of the
 * rules. The hover and arrow methods are no-ops, kept so InfoPanel can make the same calls on
 * every sub-panel.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;
import core.NumberChooserArrow;

import domain.Piece;
import domain.Piece.CharClass;

import exceptions.UnhandledCharClassException;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MoveInfoPanel extends JPanel {
	// PRIVATE CONSTANTS:

	private static final int QTY_LABELS = 7;
	
	// INSTANCE VARIABLES:
	
	private BBLabel[] labels;

	// CONSTRUCTOR /////////////////////////////////////////////////////////////////////////////////////////////
	protected MoveInfoPanel() {
		labels = new BBLabel[QTY_LABELS];

		setLayout(new GridLayout(QTY_LABELS, 1, 0, 0));
		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);

		for (int i = 0; i < QTY_LABELS; ++i) {
			// The index text is a placeholder; displayMoveRules clears it before writing.
			labels[i] = new BBLabel(Integer.toString(i), SwingConstants.CENTER);
			labels[i].setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
			add(labels[i]);
		}
	}

	// PUBLIC INTERFACE:

	public void clr() {
		for (int i = 0; i < QTY_LABELS; ++i) {
			labels[i].setText(null);
		}
	}
	
	public void clrActionHoverHighlights() {
		// Not used in this panel
	}
	
	public void clrNumChooserArrowHighlights() {
		// Not used in this panel
	}
	
	public ActionButtonLabel getMouseInActionButtonLabel() {
		return null;
	}
	
	public NumberChooserArrow getMouseInNumberChooserArrow() {
		return null;
	}
	
	public void displayMoveRules(Piece piece) throws UnhandledCharClassException {
		CharClass charClass = piece.getCharClass();
		
		clr();

		labels[1].setText("Move Method: " + piece.getMoveMethod());
		// s is the first row of the rule text; rows 0 and 2 stay blank as spacing, and the longest
		// case (Knight) fills rows 3 to 5.
		int s = 3;
		// This check runs before the switch, so an already-moved piece gets the refusal text and
		// never reaches the character-class exception.
		if (piece.qtyMovesThisTurn() > 0) {
			labels[s].setText("You have already moved this piece this turn.");
			labels[s+1].setText("Please select a different action.");
			return;
		}
		
		switch (charClass) {
			case Archer:
				labels[s].setText("Archers can move to any adjacent square.");
				break;
			case Mage:
				labels[s].setText("Mages can move to any square within");
				labels[s+1].setText("a 5x5 box of squares around them.");
				break;
			case DarkMage:
				labels[s].setText("Dark Mages can move to any square within");
				labels[s+1].setText("a 5x5 box of squares around them.");
				break;
			case Knight:
				labels[s].setText("Knights can move to any adjacent square,");
				labels[s+1].setText("or move two squares away (but not diagonally),");
				labels[s+2].setText("jumping over a piece if necessary.");
				break;
			case Warrior:
				labels[s].setText("Warriors can move to any adjacent square.");
				break;
			case King:
				labels[s].setText("Kings can move to any adjacent square.");
				break;
			default:
				// An unlisted class throws; the exception propagates through
				// InfoPanel.refreshMoveInfo and setPiece to their caller.
				throw new UnhandledCharClassException("MoveInfoPanel::displayMoveRules charClass=" + charClass.toString() + " is unhandled.");
		}
	}
}
