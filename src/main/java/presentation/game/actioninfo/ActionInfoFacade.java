/*
 * Single access point to the action info panel: one lazily created instance owns one
 * ActionInfoPanel, and each method delegates to its action panel, its info panel or both. Hover,
 * chooser and spell-validity queries are answered by the info panel; for hovered labels the action
 * panel is checked first. updatePlayerActionState updates both panels for the current player and,
 * when a piece is selected, refreshes the info section that matches the player's action state.
 * Checked exceptions along the way are turned into FatalError calls.
 */
package presentation.game.actioninfo;

import core.FatalError;
import core.NumberChooserArrow;

import domain.Action;
import domain.Board;
import domain.MagicalPiece;
import domain.Piece;
import domain.Player;
import domain.Square;

import exceptions.InvalidActionStateException;
import exceptions.SquareException;
import exceptions.UnhandledActionStateException;
import exceptions.UnhandledCharClassException;

import javax.swing.JPanel;

public class ActionInfoFacade
{
	private static ActionInfoFacade instance;
	private ActionInfoPanel actionInfoPanel;

	/**
	 * Synchronized, so concurrent first calls create only one instance, and with it only one
	 * ActionInfoPanel.
	 */
	public static synchronized ActionInfoFacade getInstance()
	{
		if (instance == null)
		{
			instance = new ActionInfoFacade();
		}

		return instance;
	}

	private ActionInfoFacade()
	{
		actionInfoPanel = new ActionInfoPanel();
	}

   public void clrActionHoverHighlights()
   {
      actionInfoPanel.getActionPanel().clrActionHoverHighlights();
		actionInfoPanel.getInfoPanel().clrActionHoverHighlights();
   }

	public void clrNumChooserArrowHighlights()
	{
		actionInfoPanel.getInfoPanel().clrNumChooserArrowHighlights();
	}

	public JPanel getPanel()
	{
		return actionInfoPanel;
	}

	/**
	 * The action panel is asked first. When it returns null, the info panel's answer is returned,
	 * and that answer may itself be null.
	 */
	public ActionButtonLabel getMouseInActionButtonLabel()
	{
		ActionButtonLabel actionButtonLabel = actionInfoPanel.getActionPanel().getMouseInActionButtonLabel();

		if (actionButtonLabel == null)
		{
			actionButtonLabel = actionInfoPanel.getInfoPanel().getMouseInActionButtonLabel();
		}

		return actionButtonLabel;
	}

	public NumberChooserArrow getMouseInNumberChooserArrow()
	{
		return actionInfoPanel.getInfoPanel().getMouseInNumberChooserArrow();
	}

	public int getDefendNumTurnsChooserValue()
	{
		return actionInfoPanel.getInfoPanel().getDefendNumTurnsChooserValue();
	}

	public int getSpellInfoNumTurnsValue()
	{
		return actionInfoPanel.getInfoPanel().getSpellNumTurnsChooserValue();
	}

	public int getSpellInfoDmgValue()
	{
		return actionInfoPanel.getInfoPanel().getSpellDmgChooserValue();
	}

	public boolean isConfirmSpellValid()
	{
		return actionInfoPanel.getInfoPanel().isConfirmSpellValid();
	}

	public String getConfirmSpellWarning()
	{
		return actionInfoPanel.getInfoPanel().getConfirmSpellWarning();
	}

	public boolean isAttackEndsTurn()
	{
		return actionInfoPanel.getInfoPanel().isAttackEndsTurn();		
	}

	public boolean isUnselectPieceEnabled()
	{
		return actionInfoPanel.getActionPanel().isUnselectPieceEnabled();
	}

   /**
    * Unhandled character classes are reported through FatalError rather than thrown, here and in
    * refreshAttackInfo.
    */
   public void refreshMoveInfo(Piece piece)
   {
      try
      {
			actionInfoPanel.getInfoPanel().refreshMoveInfo(piece);
      }
      catch(UnhandledCharClassException ucce)
      {
         FatalError.unexpectedEvent(ucce, this, 1);
      }
   }

   public void refreshAttackInfo(Piece piece)
   {
      try
      {
			actionInfoPanel.getInfoPanel().refreshAttackInfo(piece);
      }
      catch(UnhandledCharClassException ucce)
      {
			FatalError.unexpectedEvent(ucce, this, 1);
      }
   }

   public void refreshDefendInfo(Piece piece, Board board)
   {
		actionInfoPanel.getInfoPanel().refreshDefendInfo(piece, board);
   }

	public void refreshMagicInfo(MagicalPiece magicalPiece)
	{
		actionInfoPanel.getInfoPanel().refreshMagicInfo(magicalPiece);
	}

	public void refreshSpellInfo(MagicalPiece magicalPiece, Board board)
	{
		actionInfoPanel.getInfoPanel().refreshSpellInfo(magicalPiece, board);
	}

	public void reset()
	{
		actionInfoPanel.reset();
	}	 

	/**
	 * Shows the select label text again, which has the same effect as setGameInProgress(true).
	 */
	public void newTurn()
	{
      actionInfoPanel.getActionPanel().showSelectButtonLabelText();
	}

	public void setGameInProgress(boolean isInProgress)
	{
		if (isInProgress)
		{
			actionInfoPanel.getActionPanel().showSelectButtonLabelText();
		}
		else
		{
			actionInfoPanel.getActionPanel().hideSelectButtonLabelText();
		}
	}

	public void setPiece(Piece piece, Board board)
	{
		actionInfoPanel.setPiece(piece, board);
	}

	public void setUnselectPieceEnabled(boolean enabled)
	{
		actionInfoPanel.getActionPanel().setUnselectPieceEnabled(enabled);
	}

   /**
    * The action panel is updated before the info panel. The refresh runs only with a selected
    * piece, because refreshInfo reads the piece on the player's current square.
    */
   public void updatePlayerActionState(Player currentPlayer)
   {
      try
      {
			actionInfoPanel.getActionPanel().updatePlayerActionState(currentPlayer);
			actionInfoPanel.getInfoPanel().updatePlayerActionState(currentPlayer);

			if (currentPlayer.isPieceSelected())
			{
				refreshInfo(currentPlayer);
			}
      }
      catch(InvalidActionStateException iase)
      {
			FatalError.unexpectedEvent(iase, this, 1);
      }
      catch(UnhandledActionStateException uase)
      {
			FatalError.unexpectedEvent(uase, this, 1);
		}
   }

	/**
	 * Takes the piece and the board from the player's current square and refreshes the info
	 * section for the action state. Magic and Spell need a magical piece and throw
	 * InvalidActionStateException otherwise. Any state without a case throws
	 * UnhandledActionStateException.
	 */
	private void refreshInfo(Player currentPlayer) throws InvalidActionStateException, UnhandledActionStateException
	{
		try
		{
			Square currentSquare = currentPlayer.getCurrentSquare();
			Piece piece = currentSquare.getPiece();
         Board board = currentSquare.getBoard();
			Action.State actionState = currentPlayer.getActionState();

			// Disable the move tab once the piece has moved this turn, unless it is still moving
			if ((piece.qtyMovesThisTurn() > 0) && (actionState != Action.State.Move))
			{
				// For example, with one move made and the state Attack, 1 > 0 holds and the state
				// is not Move, so the tab is disabled. This branch never re-enables it.
				actionInfoPanel.setTabMoveEnabled(false);
			}

			switch (actionState)
			{
				case Attack:
					refreshAttackInfo(piece);
					break;
				case Defend:
					refreshDefendInfo(piece, board);
					break;
				case Magic:
					if (piece.isMagical())
					{
						// The cast relies on isMagical having returned true for this piece.
						MagicalPiece magicalPiece = (MagicalPiece) piece;
						refreshMagicInfo(magicalPiece);
					}
					else
					{
						throw new InvalidActionStateException(new StringBuilder("ActionInfoFacade::refreshInfo actionState=")
																					.append(actionState.toString())
																					.append(" is invalid for non-magical piece.")
																					.toString());
					}
					break;
				case Move:
					refreshMoveInfo(piece);
					break;
				case Spell:
					if (piece.isMagical())
					{
						MagicalPiece magicalPiece = (MagicalPiece) piece;
						refreshSpellInfo(magicalPiece, board);
					}
					else
					{
						throw new InvalidActionStateException(new StringBuilder("ActionInfoFacade::refreshInfo actionState=")
																					.append(actionState.toString())
																					.append(" is invalid for non-magical piece.")
																					.toString());
					}
					break;
				default:
					throw new UnhandledActionStateException(new StringBuilder("ActionInfoFacade::refreshInfo actionState=")
																					.append(actionState.toString())
																					.append(" is unhandled.")
																					.toString());
			}
		}
		catch(SquareException se)
		{
			// A SquareException from reading the square or its piece goes to FatalError. The two
			// action state exceptions propagate up to updatePlayerActionState.
			FatalError.unexpectedEvent(se, this, 1);
		}
	}
}
