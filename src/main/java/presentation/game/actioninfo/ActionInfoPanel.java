/*
 * Stacks the action button panel above the info panel and passes reset, piece changes and tab
 * enabling on to them. setPiece updates the action panel before the info panel. An
 * UnhandledCharClassException from either panel is sent to FatalError.
 */
package presentation.game.actioninfo;

import core.ColorScheme;
import core.FatalError;

import domain.Board;
import domain.Piece;

import exceptions.UnhandledCharClassException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ActionInfoPanel extends JPanel
{
   private ActionPanel actionPanel;
	private InfoPanel infoPanel;

	protected ActionInfoPanel()
	{
		super();

      actionPanel = new ActionPanel();
		infoPanel = new InfoPanel();

		setLayout(new BorderLayout());
		// A one-pixel line in the frame background colour, so the border blends with the
		// surrounding panels.
		setBorder(BorderFactory.createLineBorder(ColorScheme.FRAME_BG, 1));
		add(actionPanel, BorderLayout.NORTH);				 
		add(infoPanel, BorderLayout.SOUTH);				 
	}

	/**
	 * Clears the piece from both panels and hides the select label text.
	 */
	public void reset()
	{
      actionPanel.clrPiece();
      actionPanel.hideSelectButtonLabelText();
      infoPanel.clrPiece();
	}

	public ActionPanel getActionPanel()
	{
		return actionPanel;
	}

	public InfoPanel getInfoPanel()
	{
		return infoPanel;
	}

	public void setPiece(Piece piece, Board board)
	{
		try
		{
			actionPanel.setPiece(piece);
			infoPanel.setPiece(piece, board);
		}
      catch(UnhandledCharClassException ucce)
      {
			FatalError.unexpectedEvent(ucce, this, 1);
      }
   }

	public void setTabMoveEnabled(boolean enabled)
	{
		actionPanel.setTabMoveEnabled(enabled);
	}

	public void setTabAttackEnabled(boolean enabled)
	{
		actionPanel.setTabAttackEnabled(enabled);
	}

	public void setTabDefendEnabled(boolean enabled)
	{
		actionPanel.setTabDefendEnabled(enabled);
	}

	public void setTabMagicEnabled(boolean enabled)
	{
		actionPanel.setTabMagicEnabled(enabled);
	}
}
