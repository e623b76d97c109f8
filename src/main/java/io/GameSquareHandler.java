package io;

import core.BBOptionPane;
import core.FatalError;

import domain.Action;
import domain.Board;
import domain.Piece;
import domain.Player;
import domain.SpellRules;
import domain.Square;
import domain.spellcommands.XFerEnergy;

import exceptions.InvalidActionSpellStateException;
import exceptions.InvalidSpellCommandException;
import exceptions.SquareException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledSpellTargetTypeException;

import presentation.game.actioninfo.ActionInfoFacade;
import presentation.game.boarddisplay.BoardDisplayFacade;
import presentation.game.piecedetails.PieceDetailsFacade;

/****************************************************
 * Handles game square mouse events.
 ***************************************************/
public class GameSquareHandler {

	// Attributes
	/**
	 * Flag that determines warnings should display for invalid target selections.
	 */
	private final static boolean SHOW_INVALID_TARGET_WARNINGS = true;
	/**
	 * Color alpha value (transparency) for spells.
	 */
	private final static float BLACK_BOX_ALPHA_LIGHT = 0.4f;
	/**
	 * Color alpha value (transparency) for spells.
	 */
	private final static float BLACK_BOX_ALPHA_DARK = 0.6f;
	/**
	 * The Square that this class is using.
	 */
	private Square theSquare;

	
	// Constructor
	/**
	 * Constructor.
	 * @param square Square to use.
	 */
	public GameSquareHandler(Square square) {
		theSquare = square;
	}
	/**
	 * Performs actions when the square is clicked depending on the current Player's action state.
	 * @param currentPlayer Active Player.
	 */
	public void squareClicked(Player currentPlayer) {
		Action.State actionState = currentPlayer.getActionState();
		// perform an action depending on the action state
		switch (actionState) {
		case None:
			squareClickedNone(currentPlayer);
			break;
		case Move:
			squareClickedMove();
			break;
		case Attack:
			squareClickedAttack(currentPlayer);
			break;
		case Spell:
			squareClickedSpell(currentPlayer);
			break;
		// Other states do nothing on click, but the cursor refresh below still runs.
		default:
		}
		// update the cursor (and ensure the action button and its border are highlighted)
		GameActionHandler.getInstance().refreshMouseEnter();
	}
	/**
	 * Performs actions when the mouse enters the square depending on the current Player's action state.
	 * @param currentPlayer Active Player.
	 */
	public void squareEntered(Player currentPlayer) {
		Action.State actionState = currentPlayer.getActionState();
		// perform an action depending on the action state
		switch (actionState) {
		case None:
			squareEnteredNone(currentPlayer);
			break;
		case Move:
			squareEnteredMove();
			break;
		case Attack:
			squareEnteredAttack(currentPlayer);
			break;
		case Spell:
			squareEnteredSpell(currentPlayer);
			break;
		default:
		}
	}
	/**
	 * Performs actions when the mouse exits the square depending on the current Player's action state.
	 * @param currentPlayer Active Player.
	 */
	public void squareExited(Player currentPlayer) {
		Action.State actionState = currentPlayer.getActionState();
		Action.SpellState actionSpellState = currentPlayer.getActionSpellState();
		// clear the square highlighting (if no actions have been selected)
		if (actionState == Action.State.None) {
			// This undoes what squareEnteredNone set: the hover highlight and the piece details.
			BoardDisplayFacade.getInstance().clrSquareHighlight(theSquare);
			PieceDetailsFacade.getInstance().clrPiece();
		// clear the black box (if in spell state and spell state is black box)
		} else if ((actionState == Action.State.Spell) && (actionSpellState == Action.SpellState.BlackBox)) {
			// This clears the Black Box preview drawn by squareEnteredSpell, so it does not linger
			// after the mouse leaves.
			BoardDisplayFacade.getInstance().clrBlackBox();
		// restore the selected square highlighting (if the player's currentSquare is still this square)
		} else {
			try {
				// In Move, Attack or non-Black Box Spell state, leaving the selected piece's own
				// square must restore its selected highlight. Clearing it instead would erase the
				// mark of which piece is acting.
				if (theSquare.equals(currentPlayer.getCurrentSquare()))
					BoardDisplayFacade.getInstance().setSelectedSquare(theSquare);
				// clear the square highlighting (if the player's currentSquare is not this square)
				else BoardDisplayFacade.getInstance().clrSquareHighlight(theSquare);
			} catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}
		}
	}
	/* Click Events */
	/**
	 * Handles a square click during a Game with an action state of None.
	 * Changes the action state to Move (if the square contains a piece belonging to the current Player's team and if the piece isn't defending).
	 * Updates all dependent Presentation classes.
	 * Shows an information dialog if the selected piece is defending.
	 * @param currentPlayer Active Player.
	 */
	private void squareClickedNone(Player currentPlayer) {
		// A viewable but unusable piece raises a dialog only when it is defending. Empty squares
		// and enemy pieces fall through with no feedback.
		if (theSquare.isValidSelectionToUsePiece(currentPlayer)) {
			try {
				// set the piece as the current Player's current piece and change the Action state to Move state
				currentPlayer.selectPieceInSquare(theSquare);
				// update dependent Presentation classes (setSelectedSquare before changing Action state)
				BoardDisplayFacade.getInstance().setSelectedSquare(theSquare);
				ActionInfoFacade.getInstance().setPiece(theSquare.getPiece(), theSquare.getBoard());
				GameActionHandler.getInstance().actionClicked(Action.State.Move);
			} catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}
		} else if (theSquare.isValidSelectionToViewPiece(currentPlayer) && theSquare.hasPieceDefending()) {
			// display "can't use piece" information dialog
			String message = "This piece is currently defending.";
			BBOptionPane.showBBInformationMessageDialog(message, "Can't Use Piece");
		}
		// Else, the square either doesn't contain a piece, or it contains the enemy team's piece, so do nothing
	}
	/**
	 * Handles a square click during a Game with an action state of Move.
	 * Moves the piece using the Move action.
	 */
	private void squareClickedMove() {
		// Move validity comes from the board display's move highlighting rather than being
		// recomputed here. squareEnteredMove uses the same check, so a square that highlights on
		// hover is exactly one that accepts the click.
		try {
			// if the current Host's piece can perform the Move action towards this square
			if (BoardDisplayFacade.getInstance().isSquareDisplayValidMove(theSquare.getRow(), theSquare.getCol())) {
				// perform the Move action
				GameActionHandler.getInstance().performMove(theSquare);
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
		
	}
	/**
	 * Handles a square click during a Game with an action state of Attack.
	 * Attacks the piece using the Attack action.
	 * @param currentPlayer Active Player.
	 */
	private void squareClickedAttack(Player currentPlayer) {
		try {
			// This is the attacker's square. Empty or allied targets are ignored without a
			// message.
			Square currentSquare = currentPlayer.getCurrentSquare();
			// if the square contains a piece belonging to the opponent team
			if ((theSquare.hasPiece()) && (theSquare.getTeamNumber() != currentSquare.getTeamNumber())) {
				// if the current Host's piece can perform the Attack action towards this square
				if (theSquare.isValidTargetToAttack(currentSquare)) {
					// if this square is an Attack exception target
					if (theSquare.isAttackTargetException(currentSquare)) {
						// An in-range target flagged as an exception explains why in a dialog
						// instead of being attacked.
						String exceptionMsg = theSquare.getAttackTargetExceptionMsg(currentSquare);
						BBOptionPane.showBBInformationMessageDialog(exceptionMsg, "Invalid Attack Target");
					// perform the Attack action
					} else GameActionHandler.getInstance().performAttack(theSquare);
				} else if (SHOW_INVALID_TARGET_WARNINGS) {
					String warningMsg = "Target is out of attack range!";
					BBOptionPane.showBBWarningMessageDialog(warningMsg, "Invalid Attack Target");
				}
			// else, the player clicked on a square that contained no piece or a piece belonging to their team, so do nothing
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	/**
	 * Handles a square click during a Game with an action state of Spell.
	 * Casts the spell using the Cast action.
	 * Some spell actions will result in an immediate Cast. Other spell actions will require additional information from the player to determine the Cast and
	 * will display dialogs to the player to perform the Cast.
	 * @param currentPlayer Active Player.
	 */
	private void squareClickedSpell(Player currentPlayer) {
		// preconditions
		if (theSquare.getBoard().qtyPlayers() != 2) {
			// Spell targeting compares only the caster's team against the target's team, which
			// assumes exactly two players. Any other count is reported as an unexpected event.
			String message = "GameSquareHandler::squareClickedSpell method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidSpellCommandException(message), this, 2);
		}
		
		try {
			Square currentSquare = currentPlayer.getCurrentSquare();
			Action.SpellState actionSpellState = currentPlayer.getActionSpellState();
			// if the current Host's piece can perform the Spell action towards this square
			if (theSquare.isValidTargetToCastSpellOn(currentSquare, actionSpellState)) {
				// if this square is a Spell action exception target
				if (theSquare.isSpellTargetException(currentSquare, actionSpellState)) {
					String exceptionMsg = theSquare.getSpellTargetExceptionMsg(currentSquare, actionSpellState);
					BBOptionPane.showBBInformationMessageDialog(exceptionMsg, "Invalid Spell Target");
				// perform the Spell action, using optional dialogs for input
				} else {
					// handle spell state cases that require some user input before performing the spell
					if (actionSpellState == Action.SpellState.HealTarget) {
						// Heal Target, Transfer Energy, Black Box and Life Leech stop for a yes/no
						// confirmation before casting. Black Box and Life Leech also pass a value
						// read from the action info. Every other spell casts immediately with
						// value 0.
						squareClickedSpellHealTarget(currentSquare);
					} else if (actionSpellState == Action.SpellState.XFerEnergy) {
						squareClickedSpellXFerEnergy(currentSquare);
					} else if (actionSpellState == Action.SpellState.BlackBox) {
						squareClickedSpellBlackBox();
					} else if (actionSpellState == Action.SpellState.LifeLeech) {
						squareClickedSpellLifeLeech();
					// perform spell without user input
					} else GameActionHandler.getInstance().performSpell(theSquare, 0);
				}
			} else if (SHOW_INVALID_TARGET_WARNINGS) {
				// get the spell target exception warning message
				String warningMsg;
				// Telekinesis2 can't target a square with a piece in it
				if ((theSquare.hasPiece()) && (actionSpellState == Action.SpellState.Telekinesis2)) {
					// The warning checks run in order and the first match wins. Specific rules
					// (Telekinesis, enemy magic-user) come before the general ally, self,
					// non-magic and enemy rules, and range comes last, so reordering changes which
					// message the player sees.
					warningMsg = "The selected square is not empty!";
				// Telekinesis can't target a square with a King
				} else if ((theSquare.hasKing()) && (actionSpellState == Action.SpellState.Telekinesis)) {
					warningMsg = "Telekinesis cannot be used on a King!";
				// spells targeting enemy magic-users can't target allies or non-magic user pieces
				} else if (
					(theSquare.hasPiece())
					&& ((theSquare.getTeamNumber() == currentSquare.getTeamNumber()) || (theSquare.hasNonMagicalPiece()))
					&& (SpellRules.isTargetType(actionSpellState, SpellRules.TargetType.EnemyMagicalPiece))
				) {
					warningMsg = "Target must be an enemy magic-user!";
				// cannot target own team for enemy-only spells
				} else if ((theSquare.hasPiece()) && (theSquare.getTeamNumber() == currentSquare.getTeamNumber()) && (!SpellRules.isPotentialTargetAlly(actionSpellState))) {
					warningMsg = "You cannot cast this spell on your own team!";
					// is this cast a self cast? else, cannot cast on self!
				} else if ((theSquare == currentSquare) && (!SpellRules.isPotentialTargetSelf(actionSpellState))) {
					warningMsg = "You cannot cast this spell on yourself!";
				// if it's a non-magic piece, then it can only be targeted by a few spells
				} else if (
					(theSquare.hasNonMagicalPiece()) && (!SpellRules.isPotentialTargetNonMagicUser(actionSpellState))
				) {
					warningMsg = "Target must be a magic-user!";
				// if we got this far with an enemy-only spell, then cannot target enemy!
				} else if (
					(theSquare.hasPiece()) && (theSquare.getTeamNumber() != currentSquare.getTeamNumber())
					&& !SpellRules.isPotentialTargetEnemy(actionSpellState)
				) {
					warningMsg = "You cannot cast this spell on the other team!";
				// if we get here, we had a regular range error
				} else {
					// An empty square that is out of range produces an empty message, so no dialog
					// appears.
					if (theSquare.hasPiece()) warningMsg = "Target is out of spell range!";
					// else, just do nothing
					else warningMsg = "";
				}
				if (warningMsg != "") BBOptionPane.showBBWarningMessageDialog(warningMsg, "Invalid Spell Target");
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		} catch (InvalidActionSpellStateException iasse) {
			FatalError.unexpectedEvent(iasse, this, 1);
		} catch (UnhandledActionSpellStateException uasse) {
			FatalError.unexpectedEvent(uasse, this, 1);
		} catch (UnhandledSpellTargetTypeException ustte) {
			FatalError.unexpectedEvent(ustte, this, 1);
		}
	}
	/**
	 * Handles a square click during a Game with an action state of Spell for the HealTarget action state.
	 * Calculates the heal amount and asks the player to confirm it.
	 * Performs the Heal Target spell if the player confirms.
	 * @param currentSquare Square of the casting piece.
	 */
	private void squareClickedSpellHealTarget(Square currentSquare)
			throws SquareUnderflowException, InvalidActionSpellStateException, UnhandledActionSpellStateException {
		// get the current and target pieces to calculate the heal amount
		Piece caster = currentSquare.getPiece();
		Piece target = theSquare.getPiece();
		// The heal amount is the target's missing HP capped by the HP the caster's MP pays for. For
		// example, HP 3 of 10 with caster MP 5 at 1 MP per HP gives 7, capped to 5. A target at full
		// health gives 0. This figure only feeds the confirmation text, since performSpell is passed 0.
		int hpDiff = target.getHPMax() - target.getHP();
		int mpPerHP = SpellRules.getManaCostHealTarget(1);
		if (hpDiff > caster.getMP() / mpPerHP) hpDiff = caster.getMP() / mpPerHP;
		// determine how much mana will be required to perform the spell
		int manaCost = SpellRules.getManaCostHealTarget(hpDiff);
		// ask the player if they would like to perform the Heal Target spell
		String confirmationMsg = "Heal this target for " + hpDiff + " HP? " + "(" + manaCost + " MP)";
		int n = BBOptionPane.showBBConfirmYesNoDialog(confirmationMsg, "Are You Sure?");
		// Only answer 0 casts the spell. Any other result returns without casting and leaves the
		// action state as it was, so the player can pick another target.
		if (n == 0) {
			GameActionHandler.getInstance().performSpell(theSquare, 0);
		}
	}
	/**
	 * Handles a square click during a Game with an action state of Spell for the XFerEnergy action state.
	 * Calculates the transfer MP amount and asks the player to confirm it.
	 * Performs the Transfer Energy spell if the player confirms.
	 * @param currentSquare Square of the casting piece.
	 */
	private void squareClickedSpellXFerEnergy(Square currentSquare) throws SquareUnderflowException {
		// get the current and target pieces to calculate the transfer mana amount
		Piece caster = currentSquare.getPiece();
		Piece target = theSquare.getPiece();
		// The transfer amount depends on the caster's MP and on the target's current and maximum
		// MP. It is shown for confirmation only, since performSpell is passed 0.
		int transferMP = XFerEnergy.calcTransferMP(caster.getMP(), target.getMP(), target.getMPMax());
		// ask the player if they would like to perform the Transfer Mana spell
		String confirmationMsg = "Transfer " + transferMP + " MP to this target?";
		int n = BBOptionPane.showBBConfirmYesNoDialog(confirmationMsg, "Are You Sure?");
		if (n == 0) {
			GameActionHandler.getInstance().performSpell(theSquare, 0);		
		}
	}
	/**
	 * Handles a square click during a Game with an action state of Spell for the BlackBox action state.
	 * Uses the number of turns selected in the action info and asks the player to confirm it.
	 * Performs the Black Box spell if the player confirms.
	 */
	private void squareClickedSpellBlackBox() throws InvalidActionSpellStateException, UnhandledActionSpellStateException {
		// get the current Player's currently selected number of turns
		int numTurns = ActionInfoFacade.getInstance().getSpellInfoNumTurnsValue();
		// get the mana cost to cast Black Box for that number of turns
		int manaCost = SpellRules.getManaCostBlackBox(numTurns);
		// ask the player if they would like to perform the Black Box spell
		String confirmationMsg;
		// A single turn uses the singular word "turn".
		if (numTurns == 1) confirmationMsg = "Cast Black Box here for " + numTurns + " turn?";
		else confirmationMsg = "Cast Black Box here for " + numTurns + " turns?";
		confirmationMsg += " (" + manaCost + " MP)";
		int n = BBOptionPane.showBBConfirmYesNoDialog(confirmationMsg, "Are You Sure?");
		// A successful cast switches the region from the light preview alpha to the dark alpha, so
		// a placed Black Box looks different from a hovered one.
		if (n == 0) {
			// perform the Black Box spell
			GameActionHandler.getInstance().performSpell(theSquare, numTurns);
			// update the Black Box viewability
			BoardDisplayFacade.getInstance().setBlackBoxAlpha(BLACK_BOX_ALPHA_DARK);
		}
	}
	/**
	 * Handles a square click during a Game with an action state of Spell for the LifeLeech action state.
	 * Limits the selected damage amount to the target's hit points and asks the player to confirm it.
	 * Performs the Life Leech spell if the player chooses to do so.
	 */
	private void squareClickedSpellLifeLeech() throws SquareUnderflowException {
		// get the current and target pieces to calculate how much hit points will be removed
		int dmg = ActionInfoFacade.getInstance().getSpellInfoDmgValue();
		int targetHP = theSquare.getPiece().getHP();
		// The damage chosen in the action info is capped at the target's current HP. For example,
		// 8 requested on a 5 HP target becomes 5 and costs 10 MP. The capped value, not the raw
		// selection, is what performSpell receives.
		if (dmg > targetHP) dmg = targetHP;
		// determine how much mana will be required to perform the spell
		int manaCost = dmg * SpellRules.LIFELEECH_MPPERHP;
		// ask the player if they would like to perform the Life Leech spell
		String confirmationMsg = "Cast Life Leech on this target for " + dmg + " HP? (" + manaCost + " MP)";
		int n = BBOptionPane.showBBConfirmYesNoDialog(confirmationMsg, "Are You Sure?");
		if (n == 0) {
			// perform the Life Leech spell
			GameActionHandler.getInstance().performSpell(theSquare, dmg);
		}
	}
	/* Enter Events */
	/**
	 * Handles a square mouse enter during a Game with an action state of None.
	 * Updates the Piece section with the new entered information.
	 * @param currentPlayer Active Player.
	 */
	private void squareEnteredNone(Player currentPlayer) {
		// Hovering shows details only for pieces the player may view. It highlights without
		// storing the square as selected, so a later exit can clear it.
		if (theSquare.isValidSelectionToViewPiece(currentPlayer)) {
			try {
				// highlight the square, but do not store it as the currently selected square that the piece sits on (not until player mouse clicks)
				BoardDisplayFacade.getInstance().highlightSquareSelect(theSquare);
				// update the Piece section with the new entered information
				PieceDetailsFacade.getInstance().setPiece(theSquare.getPiece());
			} catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}
		}
	}
	/**
	 * Handles a square mouse enter during a Game with an action state of Move.
	 * Highlights the square if the piece can Move to the square.
	 */
	private void squareEnteredMove() {
		try {
			// if the current Host's piece can perform the Move action towards this square
			if (BoardDisplayFacade.getInstance().isSquareDisplayValidMove(theSquare.getRow(), theSquare.getCol())) {
				// highlight the square to notify the player the piece can Move to this square
				BoardDisplayFacade.getInstance().highlightSquareMove(theSquare);
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	/**
	 * Handles a square mouse enter during a Game with an action state of Attack.
	 * Highlights the square if the piece can Attack the square.
	 * @param currentPlayer Active Player.
	 */
	private void squareEnteredAttack(Player currentPlayer) {
		try {
			Square currentSquare = currentPlayer.getCurrentSquare();
			// if the current Host's piece can perform the Attack action towards this square
			if (theSquare.isValidTargetToAttack(currentSquare)) {
				// highlight the square for targeting
				// if this square is an Attack action exception target
				if (theSquare.isAttackTargetException(currentSquare)) {
					// Exception targets get their own highlight using the same test as the click,
					// so the hover shows in advance that a click will only produce a message.
					BoardDisplayFacade.getInstance().highlightSquareTargetException(currentSquare, theSquare);
				// highlight as an enemy target
				} else BoardDisplayFacade.getInstance().highlightSquareTargetEnemy(theSquare);
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}

	}
	/**
	 * Handles a square mouse enter during a Game with an action state of Spell.
	 * Highlights the square with the appropriate qualifier (enemy, neutral, and allied spell targets) if the piece can cast the action on the square.
	 * @param currentPlayer Active Player.
	 */
	private void squareEnteredSpell(Player currentPlayer) {
		try {
			Square currentSquare = currentPlayer.getCurrentSquare();
			Action.SpellState actionSpellState = currentPlayer.getActionSpellState();
			// if the current Host's piece can perform the Spell action towards this square
			if (theSquare.isValidTargetToCastSpellOn(currentSquare, actionSpellState)) {
				// Black Box displays NOT over the targeted target, but over the center of the nxn region
				if (actionSpellState == Action.SpellState.BlackBox) {
					// The Black Box preview is drawn around the converted center square, not the
					// hovered square. It uses the light alpha until the spell is actually cast.
					Board theBoard = theSquare.getBoard();
					// convert the target square to the true center target of the black box region
					Square centerSquare = theBoard.convertBlackBoxTrueTargetToCenter(theSquare);
					// display the black box region on the board at the center of the nxn region (that would have been affected)
					BoardDisplayFacade.getInstance().highlightBlackBoxRegion(centerSquare, BLACK_BOX_ALPHA_LIGHT);
				} else {
					// highlight the square for targeting
					// if this square is a Spell action exception target
					if (theSquare.isSpellTargetException(currentSquare, actionSpellState)) {
						BoardDisplayFacade.getInstance().highlightSquareTargetException(currentSquare, theSquare);
					// for spells that can be cast on any target
					} else if (theSquare.getTeamNumber() == 0)
						BoardDisplayFacade.getInstance().highlightSquareTargetNeutral(theSquare);
					// for spells that can cast on ally or self
					else if (theSquare.getTeamNumber() == currentPlayer.getTeamNumber())
						BoardDisplayFacade.getInstance().highlightSquareTargetAlly(currentSquare, theSquare);
					// for spells that can only be cast on enemies
					else BoardDisplayFacade.getInstance().highlightSquareTargetEnemy(theSquare);
				}
			}
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
}
