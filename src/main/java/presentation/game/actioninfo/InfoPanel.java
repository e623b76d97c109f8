/*
 * Shows one of six action-specific sub-panels inside a fixed 468x136 area with a 5-pixel margin,
 * swapping the visible child whenever the action state changes. Callers first use setPiece to fill
 * the move and attack panels, and for magical pieces also the magic and spell panels. They then
 * call updatePlayerActionState so the panel matching the player's current action is shown.
 * hasPiece gates the hover and arrow queries, so they do nothing or return null until a piece is
 * set. Each state change resets the defend and spell number choosers, and the spell chooser limits
 * come from the caster's MP.
 */
package presentation.game.actioninfo;

import core.ColorScheme;
import core.FatalError;
import core.NumberChooserArrow;

import domain.Action.SpellState;
import domain.Action.State;
import domain.Board;
import domain.MagicalPiece;
import domain.Piece;
import domain.Player;
import domain.SpellRules;

import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledActionStateException;
import exceptions.UnhandledCharClassException;
import exceptions.UnhandledQtySpellsException;

import java.awt.Dimension;

import javax.swing.JPanel;

public class InfoPanel extends JPanel {
	// PRIVATE CONSTANTS:

	private static final int MARGIN = 5;
	
	// INSTANCE VARIABLES:

	private NoneInfoPanel noneInfoPanel = new NoneInfoPanel();
	/**
	 * All sub-panels are built once and reused; setActionState only changes which one is added as
	 * the child.
	 */
	private MoveInfoPanel moveInfoPanel = new MoveInfoPanel();
	private AttkInfoPanel attkInfoPanel = new AttkInfoPanel();
	private DefendInfoPanel defendInfoPanel = new DefendInfoPanel();
	private MagicInfoPanel magicInfoPanel = new MagicInfoPanel();
	private SpellInfoPanel spellInfoPanel = new SpellInfoPanel();
	
	/**
	 * Set true by setPiece with a non-null piece and false by clrPiece; while false, hover and
	 * arrow queries are skipped.
	 */
	private boolean hasPiece = false;
	/**
	 * Null until the constructor's first setActionState call, and after that always one of the six
	 * sub-panels.
	 */
	private JPanel currentPanel;

	// CONSTRUCTOR /////////////////////////////////////////////////////////////////////////////////////////////
	protected InfoPanel() {
		// No layout manager, so setActionState places the child itself with setBounds.
		setLayout(null);
		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);

		// 468 by 136 pixels, fixed as minimum, maximum and preferred size so the child bounds
		// computed from it stay stable.
		Dimension size = new Dimension(468, 126 + 10);
		setMinimumSize(size);
		setMaximumSize(size);
		setPreferredSize(size);
		// Not laid out yet, so the size is set here for the first setActionState.
		setSize(size);

		// Default action state
		setActionState(State.None);
	}

	// PUBLIC INTERFACE:

	public void clrPiece() {
		hasPiece = false;
		// Clearing the piece also drops back to the blank None panel.
		setActionState(State.None);
	}
	
	public void clrActionHoverHighlights() {
		// Every panel is cleared, not only the visible one, so no highlight remains when another
		// panel is shown later.
		if (hasPiece) {
			moveInfoPanel.clrActionHoverHighlights();
			attkInfoPanel.clrActionHoverHighlights();
			defendInfoPanel.clrActionHoverHighlights();
			magicInfoPanel.clrActionHoverHighlights();
			spellInfoPanel.clrActionHoverHighlights();
		}
	}
	
	public void clrNumChooserArrowHighlights() {
		if (hasPiece) {
			moveInfoPanel.clrNumChooserArrowHighlights();
			attkInfoPanel.clrNumChooserArrowHighlights();
			defendInfoPanel.clrNumChooserArrowHighlights();
			magicInfoPanel.clrNumChooserArrowHighlights();
			spellInfoPanel.clrNumChooserArrowHighlights();
		}
	}
	
	public ActionButtonLabel getMouseInActionButtonLabel() {
		// Only the visible panel is asked; when the None panel is showing, or no piece is set, the
		// result is null.
		if (hasPiece) {
			// Bit smelly, but it'll do...
			if (currentPanel == moveInfoPanel) {
				return moveInfoPanel.getMouseInActionButtonLabel();
			}
			else if (currentPanel == attkInfoPanel) {
				return attkInfoPanel.getMouseInActionButtonLabel();
			}
			else if (currentPanel == defendInfoPanel) {
				return defendInfoPanel.getMouseInActionButtonLabel();
			}
			else if (currentPanel == magicInfoPanel) {
				return magicInfoPanel.getMouseInActionButtonLabel();
			}
			else if (currentPanel == spellInfoPanel) {
				return spellInfoPanel.getMouseInActionButtonLabel();
			}
		}
		return null;
	}
	
	public NumberChooserArrow getMouseInNumberChooserArrow() {
		if (hasPiece) {
			// Bit smelly, but it'll do...
			if (currentPanel == moveInfoPanel) {
				return moveInfoPanel.getMouseInNumberChooserArrow();
			}
			else if (currentPanel == attkInfoPanel) {
				return attkInfoPanel.getMouseInNumberChooserArrow();
			}
			else if (currentPanel == defendInfoPanel) {
				return defendInfoPanel.getMouseInNumberChooserArrow();
			}
			else if (currentPanel == magicInfoPanel) {
				return magicInfoPanel.getMouseInNumberChooserArrow();
			}
			else if (currentPanel == spellInfoPanel) {
				return spellInfoPanel.getMouseInNumberChooserArrow();
			}
		}
		return null;
	}
	
	/**
	 * These read the choosers whether or not their panel is showing; every state change resets
	 * them to their starting values.
	 */
	public int getDefendNumTurnsChooserValue() {
		return defendInfoPanel.getNumTurnsChooserValue();
	}
	
	public int getSpellNumTurnsChooserValue() {
		return spellInfoPanel.getNumTurnsChooserValue();
	}
	
	public int getSpellDmgChooserValue() {
		return spellInfoPanel.getDmgChooserValue();
	}

	public boolean isConfirmSpellValid() {
		return spellInfoPanel.isConfirmSpellValid();
	}
	
	public String getConfirmSpellWarning() {
		return spellInfoPanel.getConfirmSpellWarning();
	}
	
	public boolean isAttackEndsTurn() {
		return attkInfoPanel.isAttackEndsTurn();
	}
	
	public void refreshMoveInfo(Piece piece) throws UnhandledCharClassException {
		moveInfoPanel.displayMoveRules(piece);
	}
	
	public void refreshAttackInfo(Piece piece) throws UnhandledCharClassException {
		attkInfoPanel.displayAttkRules(piece);
	}
	
	public void refreshDefendInfo(Piece piece, Board board) {
		defendInfoPanel.displayDefendBonus(piece, board);
	}
	
	public void refreshMagicInfo(MagicalPiece magicalPiece) {
		try {
			magicInfoPanel.displaySpellList(magicalPiece);
		}
		catch (UnhandledQtySpellsException uqse) {
			FatalError.unexpectedEvent(uqse, this, 1);
		}
	}
	
	public void refreshSpellInfo(MagicalPiece magicalPiece, Board board) {
		// The caster is set before the limits and the display are updated below.
		spellInfoPanel.setSpellCaster(magicalPiece, board);
		
		SpellState spellState = magicalPiece.getPlayer().getActionSpellState();
		
		if (spellState == SpellState.LifeLeech) {
			// Integer division truncates; for example, 25 MP at 2 MP per HP would give a 12 HP
			// maximum.
			int maxDmg = magicalPiece.getMP() / SpellRules.LIFELEECH_MPPERHP;
			spellInfoPanel.setDmgChooserMaxDmg(maxDmg);
		}
		else if (spellState == SpellState.BlackBox) {
			// Turns affordable from MP, truncated in the same way, then clamped to
			// SpellRules.BLACKBOX_MAXNUMTURNS.
			int maxTurns = magicalPiece.getMP() / SpellRules.BLACKBOX_MPPERTURN;
			// cap at 9 turns
			if (maxTurns > SpellRules.BLACKBOX_MAXNUMTURNS) { maxTurns = SpellRules.BLACKBOX_MAXNUMTURNS; }
			spellInfoPanel.setNumTurnsChooserMaxTurns(maxTurns);		
		}
		
		// The number of the caster's team pieces on the board is passed with the spell state to
		// decide what the spell panel shows.
		int qtyPieces = magicalPiece.getTeam().qtyPieces(board);
		try {
			spellInfoPanel.displaySpellInfo(spellState, qtyPieces);
		}
		catch (UnhandledActionSpellStateException uasse) {
			FatalError.unexpectedEvent(uasse, this, 1);
		}
	}

	public void updatePlayerActionState(Player currentPlayer) {
		setActionState(currentPlayer.getActionState());
	}
	
	/**
	 * A null piece clears everything. For a non-magical piece the magic and spell panels keep
	 * their previous content, and the defend panel is refreshed separately through
	 * refreshDefendInfo.
	 */
	public void setPiece(Piece piece, Board board) throws UnhandledCharClassException {		
		if (piece == null) {
			clrPiece();
		}
		else {
			refreshMoveInfo(piece);
			refreshAttackInfo(piece);
			
			if (piece.isMagical()) {
				MagicalPiece magicalPiece = (MagicalPiece)piece;
				refreshMagicInfo(magicalPiece);
				refreshSpellInfo(magicalPiece, board);
			}
			
			// Set only after the refreshes succeed, so an UnhandledCharClassException leaves
			// hasPiece at its previous value.
			hasPiece = true;
		}
	}

	// PRIVATE INTERFACE:

	private JPanel getPanel(State actionState) throws UnhandledActionStateException {
		switch (actionState) {
			case None:
				return noneInfoPanel;
			case Move:
				return moveInfoPanel;
			case Attack:
				return attkInfoPanel;
			case Defend:
				return defendInfoPanel;
			case Magic:
				return magicInfoPanel;
			case Spell:
				return spellInfoPanel;
			default:
				// Thrown for any state without a panel; setActionState catches it and reports it
				// through FatalError.
				throw new UnhandledActionStateException("InfoPanel::getPanel : action state \""
						+ actionState.toString() + "\" is unhandled.");
		}
	}
	
	private void setActionState(State actionState) {
		// Reset number chooser's values
		defendInfoPanel.resetNumTurnsChooser();
		spellInfoPanel.resetNumTurnsChooser();
		spellInfoPanel.resetDmgChooser();

		// With the fixed 468x136 size this gives 458 by 126, the area inside the margin on all
		// four sides.
		int w = getWidth() - (2 * MARGIN);
		int h = getHeight() - (2 * MARGIN);
		
		if (currentPanel != null) {
			remove(currentPanel); // may be null on first call
		}

		try {
			currentPanel = getPanel(actionState);
			currentPanel.setBounds(MARGIN, MARGIN, w, h);
			add(currentPanel);
			// Repaint so the newly added child is drawn in place of the removed one.
			repaint();
		}
		catch (UnhandledActionStateException uase) {
			FatalError.unexpectedEvent(uase, this, 1);
		}
	}
}
