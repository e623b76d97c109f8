/*
 * Routes clicks and hovers on the game screen to the current Player of the held Game, then updates
 * the board display, action info, piece details, battle log and top bar. Action clicks all reach
 * the five-argument actionClicked, which checks the requested action against the selected piece
 * before it sets the player's action state. The perform methods carry out the chosen action and
 * log its result, then either refresh the display or call endTurn. endTurn advances the Game, logs
 * lost pieces, and either shows game over or sets isWaitingForNextTurn until newTurn clears it.
 * After most state changes, refreshMouseEnter re-applies hover highlights for whatever is under
 * the pointer, because no new mouse-enter event fires.
 */
package io;

import core.BBOptionPane;
import core.ColorScheme;
import core.Config;
import core.FatalError;
import core.NumberChooserArrow;

import domain.Action;
import domain.AttackResult;
import domain.Board;
import domain.DefendResult;
import domain.EndTurnResult;
import domain.Game;
import domain.MoveResult;
import domain.Piece;
import domain.Player;
import domain.SpellResult;
import domain.Square;
import domain.StatusEffects;
import domain.Team;

import exceptions.ActionHandlerException;
import exceptions.InvalidActionSpellStateException;
import exceptions.InvalidPlayerActionException;
import exceptions.InvalidTeamNumberException;
import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;

import presentation.MenuPanel;
import presentation.TheFrame;
import presentation.game.actioninfo.ActionButtonLabel;
import presentation.game.actioninfo.ActionInfoFacade;
import presentation.game.actioninfo.ActionPanel;
import presentation.game.actioninfo.ICancelButtonLabel;
import presentation.game.actioninfo.IConfirmButtonLabel;
import presentation.game.battlelog.BattleLogFacade;
import presentation.game.battlelog.MaximizeRestoreButtonPanel;
import presentation.game.boarddisplay.BoardDisplayFacade;
import presentation.game.piecedetails.PieceDetailsFacade;
import presentation.game.topbar.TopBarFacade;

/**
 * The GameActionHandler class provides methods in response to any Game panel events.
 * It follows the Singleton design pattern, and there is only one instance of it.<br>
 *
 */
public class GameActionHandler {
	/**
	 * The single instance, created lazily by getInstance and then reused for every game.
	 */
	private static GameActionHandler this_;
	/**
	 * Most handlers report a precondition failure through FatalError when this is still null.
	 */
	private Game theGame = null; //set by the "setGame" method
	/**
	 * True from a non-final endTurn until newTurn runs, or until setGame starts a new game.
	 */
	private boolean isWaitingForNextTurn = false;
	
	/**
	 * Synchronized, so two threads making the first call cannot each create their own instance.
	 */
	public static synchronized GameActionHandler getInstance() {
		if (this_ == null) {
			this_ = new GameActionHandler();
		}
		return this_;
	}
	
	/**
	 * Private, so instances can only come from getInstance.
	 */
	private GameActionHandler() {}
	
	/* ACTION EVENTS ***************************************************************************************/
	
	//Used for actions other than Action.State.Spell, which do not change the spell state.
	public void actionClicked(Action.State actionState) {
		// Spell needs a spell state and a mana cost, which this overload cannot supply, so it is
		// treated as a failed precondition. Other states pass SpellState.None, a cost of -1 and no
		// cancel or confirm label.
		if (actionState == Action.State.Spell) {
			String message = "GameActionHandler::actionClicked method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		actionClicked(actionState, Action.SpellState.None, -1, null, null);
	}
	
	/**
	 * Casts the label to the cancel or confirm interface only when it reports being one. This lets
	 * the five-argument overload tell plain action buttons apart from cancel and confirm buttons.
	 */
	public void actionClicked(ActionButtonLabel actionButtonLabel) {
		ICancelButtonLabel cancelButtonLabel = actionButtonLabel.isCancel() ? (ICancelButtonLabel)actionButtonLabel : null;
		IConfirmButtonLabel confirmButtonLabel = actionButtonLabel.isConfirm() ? (IConfirmButtonLabel)actionButtonLabel : null;
		
		actionClicked(
			actionButtonLabel.getActionState(),
			actionButtonLabel.getActionSpellState(),
			actionButtonLabel.getMinimumManaCost(),
			cancelButtonLabel,
			confirmButtonLabel
		);
	}
	
	/**
	 * Acts only while a piece is selected and the click is either None or a state different from
	 * the player's current one. Clicking the state that is already active changes nothing except
	 * the hover refresh at the end. A None click cancels, confirms or unselects, depending on
	 * which label came in. Any other state goes through a chain of checks, and the first check
	 * that fails shows a warning and leaves the state unchanged.
	 */
	public void actionClicked(Action.State actionState, Action.SpellState actionSpellState, int minimumManaCost, ICancelButtonLabel cancelButtonLabel, IConfirmButtonLabel confirmButtonLabel) {
		if (theGame == null) {
			String message = "GameActionHandler::actionClicked method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		Player player = theGame.getCurrentPlayer();
		
		if (player.isPieceSelected() &&
			(actionState == Action.State.None ||
			 player.getActionState() != actionState))
		{
			if (actionState == Action.State.None) {
				if (cancelButtonLabel != null) {
					actionCancelClicked(cancelButtonLabel);
				} else if (confirmButtonLabel != null) {
					actionConfirmClicked(confirmButtonLabel);
				} else {
					// Unselecting is allowed only while the action info permits it; performMove
					// and performAttack switch that off.
					if (ActionInfoFacade.getInstance().isUnselectPieceEnabled()) {
						unselectCurrentPiece();
					} else {
						String warningMsg = "The turn must be completed using this piece!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, ActionPanel.getUnselectString(false, false));
					}
				}
			} else {
				// Choosing Magic while a spell is already chosen returns at once, keeping the
				// spell state. This path also skips the refreshMouseEnter at the end of the
				// method.
				if (actionState == Action.State.Magic &&
					player.getActionState() == Action.State.Spell)
				{
					return;
				}
				
				try {
					Square currentSquare = player.getCurrentSquare();
					Piece currentPiece = currentSquare.getPiece();
					Board theBoard = currentSquare.getBoard();
			
					// A piece whose qtyMovesThisTurn is above zero cannot enter Move again in the
					// same turn.
					if (actionState == Action.State.Move &&
						currentPiece.qtyMovesThisTurn() > 0)
					{
						String warningMsg = "This piece has already moved this turn!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Move Again");
					} else if (actionState == Action.State.Magic &&
							   !currentPiece.isMagical())
					{
						String warningMsg = "This piece does not know any magic!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Use Magic");
					} else if (actionState == Action.State.Magic &&
							   currentPiece.hasStatusEffect(StatusEffects.StatusEffect.AntiMagic))
					{
						String warningMsg = Action.getSpellStateString(Action.SpellState.AntiMagic) + " is currently in effect!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Use Magic");
					} else if (actionState == Action.State.Spell &&
							   currentPiece.getMP() < minimumManaCost)
					{
						// For example, with 3 MP and a spell whose minimum cost is 5, this shows
						// "You need at least 5 MP to cast that spell!" and the action state stays
						// as it was.
						String warningMsg = "You need at least " + minimumManaCost + " MP to cast that spell!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Use Spell");
					} else if (actionState == Action.State.Spell &&
							   actionSpellState == Action.SpellState.BlackBox &&
							   theBoard.hasBlackBox())
					{
						// The board holds at most one Black Box, so a second Black Box spell is
						// refused here.
						String warningMsg = "There can only be 1 Black Box at a time!";
						BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Use Spell");
					} else {
						// The spell state is written only for Spell; other states leave the
						// earlier spell state untouched.
						player.setActionState(actionState);
						if (actionState == Action.State.Spell) {
							player.setActionSpellState(actionSpellState);
						}
						TheFrame.getInstance().getGamePanel().updatePlayerActionState();
						if (!theBoard.hasBlackBox()) {
							//toggle showing the black box if the spell was cancelled.
							BoardDisplayFacade.getInstance().clrBlackBox();
						}
						// The Move state has already been set before this check, so the player
						// stays in Move even when the display finds no valid squares. The message
						// tells them to choose another action.
						if (actionState == Action.State.Move &&
							!BoardDisplayFacade.getInstance().isDisplayValidMoves())
						{
							String message = "There are currently no valid squares this piece can move to.\nIf you wish to use this piece, you must select a different action.";
							BBOptionPane.showBBInformationMessageDialog(message, "Can't Move");
						}
					}
				} catch (InvalidActionSpellStateException iasse) {
					FatalError.unexpectedEvent(iasse, this, 1);
				} catch (SquareException se) {
					FatalError.unexpectedEvent(se, this, 1);
				}
			}
		}
		// Runs on every path except the Magic-during-Spell return, so highlights match the new
		// state without the pointer moving.
		refreshMouseEnter();
	}
	
	/**
	 * Only the Spell cancellation is handled; any other Cancellation value falls through the
	 * switch and does nothing.
	 */
	public void actionCancelClicked(ICancelButtonLabel cancelButtonLabel) {
		ActionButtonLabel.Cancellation cancellation = cancelButtonLabel.getCancellation();
		switch (cancellation) {
			case Spell:
				cancelSpell();
				cancelButtonLabel.setHighlighted(false); //button will disappear
				break;
		}
	}
	
	/**
	 * A Spell confirmation casts a spell without a target when the action info reports it valid,
	 * and otherwise warns. A Defend confirmation reads the turn count from the chooser and
	 * defends, which ends the turn. Each case then clears the button's highlight.
	 */
	public void actionConfirmClicked(IConfirmButtonLabel confirmButtonLabel) {
		ActionButtonLabel.Confirmation confirmation = confirmButtonLabel.getConfirmation();
		
		switch (confirmation) {
			case Spell:
				confirmNonTargetSpell(ActionInfoFacade.getInstance().isConfirmSpellValid());
				confirmButtonLabel.setHighlighted(false);
				break;
				
			case Defend:
				int defendForTurns = ActionInfoFacade.getInstance().getDefendNumTurnsChooserValue();
				performDefend(defendForTurns);
				confirmButtonLabel.setHighlighted(false);
				break;
		}
	}
	
	/**
	 * Takes every input from the label itself and asks actionEnteredHighlight whether to light it.
	 * This method only turns a highlight on; actionExited and refreshMouseInActionEnter turn it
	 * off.
	 */
	public void actionEntered(ActionButtonLabel actionButtonLabel) {
		Action.State actionState = actionButtonLabel.getActionState();
		Action.SpellState actionSpellState = actionButtonLabel.getActionSpellState();
		boolean actionSelected = actionButtonLabel.isSelected();
		boolean isMagical = actionButtonLabel.isMagical();
		boolean hasAntiMagic = actionButtonLabel.hasAntiMagic();
		int currentMP = actionButtonLabel.getCurrentMP();
		int minimumManaCost = actionButtonLabel.getMinimumManaCost();
		ICancelButtonLabel cancelButtonLabel = (actionButtonLabel.isCancel()) ? (ICancelButtonLabel)actionButtonLabel : null;
		IConfirmButtonLabel confirmButtonLabel = (actionButtonLabel.isConfirm()) ? (IConfirmButtonLabel)actionButtonLabel : null;
		
		if (actionEnteredHighlight(
			actionState,
			actionSpellState,
			actionSelected,
			isMagical,
			hasAntiMagic,
			currentMP,
			minimumManaCost,
			cancelButtonLabel,
			confirmButtonLabel))
		{
			actionButtonLabel.setHighlighted(true);
		}
	}
	
	/**
	 * Mirrors the checks actionClicked makes, so a button lights only when clicking it would be
	 * accepted. Cancel Spell and confirm Defend always light, and confirm Spell lights only when
	 * isConfirmSpellValid. A button that is already selected never lights from hover. Example: an
	 * unselected Spell button on a magical piece without AntiMagic, cost 4, lights at 4 MP but not
	 * at 3 MP, and not at all for Black Box while the board already has one.
	 */
	public boolean actionEnteredHighlight(
		Action.State actionState,
		Action.SpellState actionSpellState,
		boolean actionSelected,
		boolean isMagical,
		boolean hasAntiMagic,
		int currentMP,
		int minimumManaCost,
		ICancelButtonLabel cancelButtonLabel,
		IConfirmButtonLabel confirmButtonLabel)
	{
		if (cancelButtonLabel != null) {
			ActionButtonLabel.Cancellation cancellation = cancelButtonLabel.getCancellation();
			switch (cancellation) {
				case Spell: return true;
			}
			
			return false;
		}
		
		if (confirmButtonLabel != null) {
			ActionButtonLabel.Confirmation confirmation = confirmButtonLabel.getConfirmation();
			
			switch (confirmation) {
				case Spell:
					return ActionInfoFacade.getInstance().isConfirmSpellValid();
				case Defend:
					return true;
			}
			
			return false;
		}
		
		if (!actionSelected) {
			// Unlike the other states, Move reads the current player's selected piece rather than
			// values from the label, so theGame must be set.
			if (actionState == Action.State.Move) {
				Player currentPlayer = theGame.getCurrentPlayer();
				if (currentPlayer.isPieceSelected()) {
					try {
						Piece currentPiece = currentPlayer.getCurrentSquare().getPiece();
						if (currentPiece.qtyMovesThisTurn() == 0) {
							return true;
						}
					} catch (SquareException se) {
						FatalError.unexpectedEvent(se, this, 1);
					}
				}
			} else if (actionState == Action.State.Magic) {
				if (isMagical && !hasAntiMagic) {
					return true;
				}
			} else if (actionState == Action.State.Spell) {
				if (isMagical && !hasAntiMagic) {
					if (!(actionSpellState == Action.SpellState.BlackBox &&
						  theGame.getBoard().hasBlackBox()))
					{
						if (currentMP >= minimumManaCost) {
							return true;
						}
					}
				}
			} else {
				// Every remaining state lights, except None while unselecting the piece is
				// disabled.
				if (actionState == Action.State.None &&
					!ActionInfoFacade.getInstance().isUnselectPieceEnabled())
				{
					return false;
				}
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A selected button keeps its highlight, so the active action stays marked after the pointer
	 * leaves.
	 */
	public void actionExited(ActionButtonLabel actionButtonLabel) {
		if (!actionButtonLabel.isSelected()) {
			actionButtonLabel.setHighlighted(false);
		}
	}
	
	/**
	 * Steps back from Spell to Magic rather than to None. It requires a game and a current Spell
	 * state.
	 */
	public void cancelSpell() {
		if (theGame == null) {
			String message = "GameActionHandler::cancelSpell method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		if (theGame.getCurrentPlayer().getActionState() != Action.State.Spell) {
			String message = "GameActionHandler::cancelSpell method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		Player player = theGame.getCurrentPlayer();
		player.setActionState(Action.State.Magic);
		TheFrame.getInstance().getGamePanel().updatePlayerActionState();
		if (!theGame.getBoard().hasBlackBox()) {
			//toggle showing the black box if the spell was cancelled.
			BoardDisplayFacade.getInstance().clrBlackBox();
		}
		try {
			// Re-applies the board hover for the square under the pointer, now under the Magic
			// state.
			refreshMouseInSquareEnter(player);
		} catch (SquareIndexOutOfBoundsException sioobe) {
			FatalError.unexpectedEvent(sioobe, this, 1);
		}
	}
	
	public void openGameMenu() {
		// Swaps the menu content only when something other than the game menu is showing, then
		// shows the menu.
		if (!TheFrame.getInstance().isMenuContentGameMenu()) {
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.GameMenu);
		}
		TheFrame.getInstance().showMenu();
	}
	
	public void maximizeBattleLog() {
		if (!TheFrame.getInstance().isGameBattleLogMaximized()) {
			TheFrame.getInstance().setGameBattleLogMaximized();
			// Re-applies highlights after the layout change, since the pointer may now rest over
			// other controls without a new enter event.
			refreshMouseEnter();
		}
	}
	
	public void restoreBattleLog() {
		if (!TheFrame.getInstance().isGameBattleLogRestored()) {
			// Same as maximizeBattleLog, for the restored layout.
			TheFrame.getInstance().setGameBattleLogRestored();
			refreshMouseEnter();
		}
	}
	
	/* PERFORM THE ACTION **********************************************************************************/
	
	public void performMove(Square toSq) {
		// Requires a game and a current Move state.
		if (theGame == null) {
			String message = "GameActionHandler::performMove method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		if (theGame.getCurrentPlayer().getActionState() != Action.State.Move) {
			String message = "GameActionHandler::performMove method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		try {
			// The player performs the move, and the result text is logged under the moving piece's
			// team name.
			MoveResult moveResult = theGame.getCurrentPlayer().performMove(toSq);
			BattleLogFacade.getInstance().addEntryActionPerformed(
				moveResult.getPieceTeamName(),
				moveResult.getResultString()
			);
		} catch (InvalidPlayerActionException ipae) {
			FatalError.unexpectedEvent(ipae, this, 1);
		}
		BoardDisplayFacade.getInstance().setSelectedSquare(toSq);//have to do after move
		BoardDisplayFacade.getInstance().clrValidMoves();
		// Valid moves are recomputed from the destination square, which is now the selected
		// square.
		BoardDisplayFacade.getInstance().showValidMoves(toSq);
		ActionInfoFacade.getInstance().setUnselectPieceEnabled(false);//after we have moved, can't unselect piece
		try {
			// Reads the piece from toSq, the square it now occupies; getPiece may throw
			// SquareException.
			ActionInfoFacade.getInstance().refreshMoveInfo(toSq.getPiece());
		} catch (SquareException se) {
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
	
	/**
	 * Performs the attack, logs it and floats result text over the target square. Whether the turn
	 * then ends comes from ActionInfoFacade.isAttackEndsTurn, not from the attack result. When the
	 * turn continues, eliminated pieces are removed and both squares, the piece details and the
	 * attack info are redrawn.
	 */
	public void performAttack(Square targetSquare) {
		if (theGame == null) {
			String message = "GameActionHandler::performAttack method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		if (theGame.getCurrentPlayer().getActionState() != Action.State.Attack) {
			String message = "GameActionHandler::performAttack method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		try {
			AttackResult attackResult = theGame.getCurrentPlayer().performAttack(targetSquare);
			BattleLogFacade.getInstance().addEntryActionPerformed(
				attackResult.getAttackerTeamName(),
				attackResult.getResultString()
			);
			//animated text for the attack results
			int targetRow = targetSquare.getRow();
			int targetCol = targetSquare.getCol();
			String text;
			// Miss is checked before Block, then damage. For example, a miss gives "Miss!", a
			// normal hit for 7 gives "-7", and a critical hit for 7 gives "-7!".
			if (attackResult.isMiss()) {
				text = "Miss!";
			} else if (attackResult.isBlocked()) {
				text = "Block!";
			} else {
				int dmg = attackResult.getDmg();
				if (attackResult.isCriticalHit()) {
					text = "-" + dmg + "!";
				} else {
					text = "-" + dmg;
				}
			}
			BoardDisplayFacade.getInstance().setSquareAnimatedText(targetRow, targetCol, text, ColorScheme.GAME_BOARDDISPLAY_SQANIMTXT);
		} catch (InvalidPlayerActionException ipae) {
			FatalError.unexpectedEvent(ipae, this, 1);
		} catch (SquareIndexOutOfBoundsException sioobe) {
			FatalError.unexpectedEvent(sioobe, this, 1);
		}
		
		if (ActionInfoFacade.getInstance().isAttackEndsTurn()) {
			try {
				endTurn();
			} catch (ActionHandlerException ahe) {
				FatalError.unexpectedEvent(ahe, this, 1);
			}
		} else{
			ActionInfoFacade.getInstance().setUnselectPieceEnabled(false);//after we have attacked, can't unselect piece

			Board theBoard = theGame.getBoard();
			try {
				// Eliminated pieces are removed from the board before the two squares and the
				// details are redrawn, so the redraw reflects the board after removal.
				theBoard.removeEliminatedPieces();
				refreshMouseInSquareEnter(theGame.getCurrentPlayer());
				Square currentSquare = theGame.getCurrentPlayer().getCurrentSquare();
				BoardDisplayFacade.getInstance().updateSquare(currentSquare);
		        BoardDisplayFacade.getInstance().updateSquare(targetSquare);
		        PieceDetailsFacade.getInstance().updatePieceDetails();
		        ActionInfoFacade.getInstance().refreshAttackInfo(currentSquare.getPiece());
			} catch (SquareException se) {
				FatalError.unexpectedEvent(se, this, 1);
			}		
		}
	}
	
	/**
	 * Defending ends the turn after it is logged, whatever the value of defendForTurns.
	 */
	public void performDefend(int defendForTurns) {
		if (theGame == null) {
			String message = "GameActionHandler::performDefend method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		if (theGame.getCurrentPlayer().getActionState() != Action.State.Defend) {
			String message = "GameActionHandler::performDefend method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		try {
			DefendResult defendResult = theGame.getCurrentPlayer().performDefend(defendForTurns);
			BattleLogFacade.getInstance().addEntryActionPerformed(
				defendResult.getPieceTeamName(),
				defendResult.getResultString()
			);
		} catch (InvalidPlayerActionException ipae) {
			FatalError.unexpectedEvent(ipae, this, 1);
		}
		try {
			endTurn();
		} catch (ActionHandlerException ahe) {
			FatalError.unexpectedEvent(ahe, this, 1);
		}
	}
	
	/**
	 * Acts only when Config enables the debug menu. It empties the whole board and passes that
	 * state through endTurn, whose game-over check reports the outcome.
	 */
	public void debugMenuDrawGame() {
		if (Config.isDebugModeShowDebugMenu()) {
			BattleLogFacade.getInstance().addEntryActionPerformed(
				theGame.getCurrentPlayerTeamName(),
				"Draw Game command invoked in debug menu..."
			);
			// Unselects first, so the player holds no selection when the board is cleared.
			theGame.getCurrentPlayer().unselectCurrentPiece();
			theGame.getBoard().clr();
			BoardDisplayFacade.getInstance().updateAllSquares(); //clear the display
			
			try {
				endTurn(); //draw the game
			} catch (ActionHandlerException ahe) {
				FatalError.unexpectedEvent(ahe, this, 1);
			}
		}
	}
	
	/**
	 * Used for spells without a target. When the spell is invalid, the warning text comes from the
	 * action info rather than from the caller.
	 */
	public void confirmNonTargetSpell(boolean isValid) {
		if (isValid) {
			performSpell(null, 0);
		} else {
			String warningMsg = ActionInfoFacade.getInstance().getConfirmSpellWarning();
			BBOptionPane.showBBWarningMessageDialog(warningMsg, "Can't Use Spell");
			refreshMouseEnter();//so that the user doesn't have to move the mouse outside its square
		}
	}
	
	/**
	 * Picks the cast call from its arguments. A null target calls castCurrentSpell and ignores
	 * forTurns. A target with forTurns 0 calls castCurrentSpellOnTarget, and any other forTurns
	 * calls castCurrentSpellOnTargetForTurns. Every spell except Telekinesis then ends the turn.
	 */
	public void performSpell(Square targetSquare, int forTurns) {
		if (theGame == null) {
			String message = "GameActionHandler::performSpell method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		if (theGame.getCurrentPlayer().getActionState() != Action.State.Spell) {
			String message = "GameActionHandler::performSpell method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		try {
			SpellResult spellResult;
			if (targetSquare == null) {
				spellResult = theGame.getCurrentPlayer().castCurrentSpell();
			} else {
				if (forTurns == 0) {
					spellResult = theGame.getCurrentPlayer().castCurrentSpellOnTarget(targetSquare);
				} else {
					spellResult = theGame.getCurrentPlayer().castCurrentSpellOnTargetForTurns(targetSquare, forTurns);
				}
			}
			if (spellResult.getResultString() != null) { //some spells produce no result text
				BattleLogFacade.getInstance().addEntryActionPerformed(spellResult.getCasterTeamName(), spellResult.getResultString());
			}
		} catch (InvalidPlayerActionException ipae) {
			FatalError.unexpectedEvent(ipae, this, 1);
		}
		
		// The spell state is read after casting. Telekinesis moves to Telekinesis2 and keeps the
		// turn going, while a Telekinesis2 cast ends the turn like any other spell.
		Action.SpellState actionSpellState = theGame.getCurrentPlayer().getActionSpellState();
		if (actionSpellState != Action.SpellState.Telekinesis) {
			try {
				endTurn();
			} catch (ActionHandlerException ahe) {
				FatalError.unexpectedEvent(ahe, this, 1);
			}
		} else {
			try {
				// After the state changes to Telekinesis2, the action panel and the square hover
				// are refreshed for it.
				theGame.getCurrentPlayer().setActionSpellState(Action.SpellState.Telekinesis2);
				TheFrame.getInstance().getGamePanel().updatePlayerActionState();
				refreshMouseInSquareEnter(theGame.getCurrentPlayer());
			} catch (InvalidActionSpellStateException uasse) {
				FatalError.unexpectedEvent(uasse, this, 1);
			} catch (SquareIndexOutOfBoundsException sioobe) {
				FatalError.unexpectedEvent(sioobe, this, 1);
			}
		}
	}
	
	/**
	 * Clears each area's hover highlight, then re-highlights whatever the pointer is over. While
	 * waiting for the next turn, only the battle-log maximize and restore buttons are re-applied
	 * and all other highlights stay cleared.
	 */
	public void refreshMouseEnter() {
		if (isWaitingForNextTurn) {
			clrMouseEnter(false);//we do not want to clear the restore/maximize button highlights
			refreshMouseInMaximizeRestoreButtonEnter();
		} else {
			try {
				refreshMouseInActionEnter();
				refreshMouseInArrowEnter();
				refreshMouseInMaximizeRestoreButtonEnter();
				refreshMouseInOptionsButtonEnter();
				// Needs theGame to be set, because the square refresh uses the current player.
				refreshMouseInSquareEnter(theGame.getCurrentPlayer());
				
				//this will set the cursor to appropriate default since mouseExit isn't fired.
				TheFrame.getInstance().refreshCursor();
			} catch (SquareIndexOutOfBoundsException sioobe) {
				FatalError.unexpectedEvent(sioobe, this, 1);
			} 
		}
	}
	
	/* THE GAME PROCESS ************************************************************************************/
	
	public void setGame(Game game) {
		// Clears the waiting flag, so a new game does not inherit it from the last turn of an
		// earlier game.
		theGame = game;
		isWaitingForNextTurn = false;
	}
	
	/**
	 * Shows the new turn, then checks whether every piece of the current team is defending. If so,
	 * it logs and announces this and ends the turn at once. The hover refresh at the end then sees
	 * whatever waiting state endTurn left.
	 */
	public void newTurn() {
		if (theGame == null) {
			String message = "GameActionHandler::newTurn method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		
		TheFrame.getInstance().setGameNewTurn();
		if (Config.isDebugModeDisplayTurnMessage()) {
			BBOptionPane.showBBTurnMessageDialog(theGame.getCurrentPlayerTeamName());
		}
		
		// Cleared before the defending check, so an immediate endTurn can set it again and keep it
		// set for the refresh that follows.
		isWaitingForNextTurn = false;
		//check for all pieces on currentPlayersTeam are defending before we start their turn
		String teamName = theGame.getCurrentPlayerTeamName();
		if (theGame.getCurrentPlayerTeam().qtyPiecesNotDefending(theGame.getBoard()) == 0) {
			BattleLogFacade.getInstance().addEntryActionPerformed(teamName, "All of the team's pieces are currently defending.");
			String message = teamName + ": All your pieces are currently defending.\nYou cannot do anything this turn.";
			BBOptionPane.showBBInformationMessageDialog(message, "All Pieces Defending");
			try {
				endTurn();
			} catch (ActionHandlerException ahe) {
				FatalError.unexpectedEvent(ahe, this, 1);
			}
		} else {
			BattleLogFacade.getInstance().addEntryActionPerformed(teamName, "");
		}
		
		refreshMouseEnter();
	}
	
	/**
	 * Supports only two-player games and throws for any other count. Piece counts taken before and
	 * after nextTurn give the pieces each team lost. The display is then reset for the next
	 * player, and either the game-over screen is shown or the next-turn countdown starts with the
	 * waiting flag set.
	 */
	private void endTurn() throws ActionHandlerException {
		if (theGame == null) {
			String message = "GameActionHandler::endTurn method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		int numPlayers = theGame.getNumPlayers();
		if (numPlayers != 2) {
			throw new ActionHandlerException("GameActionHandler::endTurn invalid number of players (" + numPlayers + ").");
		}
		try {
			//piece counts before the turn changes
			int qtyBeforeTeam1 = theGame.qtyPiecesWhenTurnBegan(1);
			int qtyBeforeTeam2 = theGame.qtyPiecesWhenTurnBegan(2);
			EndTurnResult endTurnResult = theGame.nextTurn(); //changes the current player, begins the new turn, etc.
			BattleLogFacade.getInstance().endTurn(endTurnResult.getResultString());//from here on we are at the new player's turn
			int qtyAfterTeam1 = theGame.qtyPiecesWhenTurnBegan(1);
			int qtyAfterTeam2 = theGame.qtyPiecesWhenTurnBegan(2);
			//here is where we put the pieces lost
			int qtyLostTeam1 = qtyBeforeTeam1 - qtyAfterTeam1;
			// Only a positive difference is logged; zero or a rise in the count adds no entry.
			if (qtyLostTeam1 > 0) BattleLogFacade.getInstance().addEntryPiecesLost(theGame.getTeamByNumber(1).getName(), qtyLostTeam1);
			int qtyLostTeam2 = qtyBeforeTeam2 - qtyAfterTeam2;
			if (qtyLostTeam2 > 0) BattleLogFacade.getInstance().addEntryPiecesLost(theGame.getTeamByNumber(2).getName(), qtyLostTeam2);
			PieceDetailsFacade.getInstance().clrPiece(); //because the current player will change for next turn
			TheFrame.getInstance().getGamePanel().updatePlayerActionState(); //reset actionPnl back to None
			BoardDisplayFacade.getInstance().clrSelectedSquare(); //because the current player will change for next turn
			if (!theGame.getBoard().hasBlackBox()) {
				//clear the black box display if the board no longer has one.
				BoardDisplayFacade.getInstance().clrBlackBox();
			}
			if (theGame.isGameOver()) {
				if (theGame.isGameOverDrawGame()) { //draw game
					BattleLogFacade.getInstance().addEntryGameOverDrawGame();
					TheFrame.getInstance().setGameOverDrawGame();
				} else { //we have a winner!
					Team winnerTeam = theGame.getWinnerTeam();
					// A finished game that is not a draw must name a winner. Otherwise this
					// throws, and callers pass the exception on to FatalError.
					if (winnerTeam == null)
						throw new ActionHandlerException("GameActionHandler::endTurn winnerTeam is null in code block \"We have a winner\".");
					BattleLogFacade.getInstance().addEntryGameOver(winnerTeam.getName());
					TheFrame.getInstance().setGameOver(winnerTeam);
				}
			} else {
				// With the flag set, the refreshMouseEnter below limits highlights to the
				// battle-log buttons.
				TheFrame.getInstance().setGameNextTurnIn(3);
				isWaitingForNextTurn = true;
			}
			refreshMouseEnter();
		} catch (InvalidTeamNumberException itne) {
			FatalError.unexpectedEvent(itne, this, 1);
		}
	}
	
	/* HELPER METHODS **************************************************************************************/
	
	private void clrMouseEnter(boolean clrMaximizeRestoreButtonPanelHighlights) {
		// Clears hover highlights in every area. The battle-log buttons are cleared only on
		// request, and refreshMouseEnter does not request it while waiting, so it can re-apply
		// them itself.
		TopBarFacade.getInstance().clrOptionsButtonHighlight();
		ActionInfoFacade.getInstance().clrActionHoverHighlights();
		ActionInfoFacade.getInstance().clrNumChooserArrowHighlights();
		if (clrMaximizeRestoreButtonPanelHighlights) {
			BattleLogFacade.getInstance().clrMaximizeRestoreButtonPanelHighlights();
		}
		BoardDisplayFacade.getInstance().clrSquareHoverHighlightsAll();
	}
	
	private void refreshMouseInActionEnter() {
		// Clear-then-reapply: actionEntered decides whether the button under the pointer lights
		// again.
		ActionInfoFacade.getInstance().clrActionHoverHighlights(); //turns them all off if they're on.
		ActionButtonLabel mouseInActionButtonLabel = ActionInfoFacade.getInstance().getMouseInActionButtonLabel();
		if (mouseInActionButtonLabel != null) {
			actionEntered(mouseInActionButtonLabel);
		}
	}
	
	private void refreshMouseInArrowEnter() {
		ActionInfoFacade.getInstance().clrNumChooserArrowHighlights(); //turns them all off if they're on.
		NumberChooserArrow mouseInNumberChooserArrow = ActionInfoFacade.getInstance().getMouseInNumberChooserArrow();
		if (mouseInNumberChooserArrow != null) {
			// Number chooser arrows light whenever they are under the pointer, whatever the action
			// state.
			mouseInNumberChooserArrow.setHighlighted(true);
		}
	}
	
	private void refreshMouseInMaximizeRestoreButtonEnter() {
		BattleLogFacade.getInstance().clrMaximizeRestoreButtonPanelHighlights(); //turns them all off if they're on.
		MaximizeRestoreButtonPanel mouseInRestoreButtonPanel = BattleLogFacade.getInstance().getMouseInRestoreButtonPanel();
		// Restore and maximize are checked separately, and each lights only when the pointer is in
		// its panel.
		if (mouseInRestoreButtonPanel != null) {
			BattleLogFacade.getInstance().setRestoreButtonHighlighted(true);
		}
		MaximizeRestoreButtonPanel mouseInMaximizeButtonPanel = BattleLogFacade.getInstance().getMouseInMaximizeButtonPanel();
		if (mouseInMaximizeButtonPanel != null) {
			BattleLogFacade.getInstance().setMaximizeButtonHighlighted(true);
		}
	}
	
	private void refreshMouseInOptionsButtonEnter() {
		TopBarFacade.getInstance().clrOptionsButtonHighlight(); //turns it off if it's on.
		if (TopBarFacade.getInstance().isMouseInOptionsButtonPanel() ) {
			TopBarFacade.getInstance().setOptionsButtonHighlighted(true);
		}
	}
	
	private void refreshMouseInSquareEnter(Player currentPlayer) throws SquareIndexOutOfBoundsException {
		// Clears the square highlights for this player, then replays a square-enter for the
		// hovered square. A new GameSquareHandler is built each time, and its squareEntered takes
		// the player, so the highlight follows the player's current state.
		BoardDisplayFacade.getInstance().clrSquareHoverHighlights(currentPlayer);
		Square mouseInSquare = BoardDisplayFacade.getInstance().getMouseInSquare();
		if (mouseInSquare != null) {
			GameSquareHandler mouseInSquareHandler = new GameSquareHandler(mouseInSquare);
			mouseInSquareHandler.squareEntered(currentPlayer);
		}		
	}
	
	/**
	 * Does nothing when no piece is selected. Otherwise it clears the selection, the black box
	 * display when the board has none, the piece details and the action panel.
	 */
	private void unselectCurrentPiece() {
		if (theGame == null) {
			String message = "GameActionHandler::unselectCurrentPiece method preconditions failed.";
			FatalError.unexpectedEvent(new ActionHandlerException(message), this, 2);
		}
		Player player = theGame.getCurrentPlayer();
		if (player.isPieceSelected()) {
			player.unselectCurrentPiece();
			BoardDisplayFacade.getInstance().clrSelectedSquare();
			if (!theGame.getBoard().hasBlackBox()) {
				//clear the black box display if the board no longer has one.
				BoardDisplayFacade.getInstance().clrBlackBox();
			}
			PieceDetailsFacade.getInstance().clrPiece();
			TheFrame.getInstance().getGamePanel().updatePlayerActionState();
		}
	}
}
