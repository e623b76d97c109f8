/*
 * Shows the action choices for the selected piece: a top area holding either a select prompt or an
 * unselect button, a row of four tabs for Move, Attack, Defend and Magic, and, in debug mode only,
 * a state label. setPiece gives the piece to every button and swaps the unselect button into the
 * top area, and clrPiece reverses that and puts the prompt back. updatePlayerActionState reads the
 * current player's action state to mark the matching tab or to relabel the Magic tab with a spell
 * state. The hover methods do nothing until a piece has been set, because they check hasPiece.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ButtonLabel;
import core.ColorScheme;
import core.Config;

import domain.Action;
import domain.Piece;
import domain.Player;

import exceptions.UnhandledActionStateException;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

/** A {@link JPanel} class that displays the text of the possible actions that a {@link Piece} can do: None (unselect), Move, Attack, Defend, or Magic. */
public class ActionPanel extends JPanel
{
	private static final String SELECTBUTTONLABEL_TEXT = "Click on a piece to select it...";
	
	/**
	 * Must match the count of TABINDEX constants below, since the tab array, the grid columns and
	 * every tab loop are sized by it.
	 */
	private static final int QTY_TABS = 4;
	
	private static final int TABINDEX_MOVE = 0;
	private static final int TABINDEX_ATTK = 1;
	private static final int TABINDEX_DFND = 2;
	/**
	 * Magic is the last index, which lets the Spell branch loop over every tab before it.
	 */
	private static final int TABINDEX_MAGC = 3;
	
	/**
	 *  Get the value of the text on the button that is displayed to the user.
	 *  @return The text on the unselect button.
	 */
	public static String getUnselectString(boolean enabled, boolean showBrackets)
	{
		// The two flags give four texts; for example, enabled=false with showBrackets=true gives
		// the bracketed "Cannot Unselect" wording, which is what this panel's own button shows.
		if(enabled)
		{
			return (showBrackets ? "Unselect Current Piece (ESC)" : "Unselect Current Piece");
		}
		else
		{
			return (showBrackets ? "[ Cannot Unselect Piece ]" : "Cannot Unselect Piece");
		}
	}
	/**
	 * Get the value of the text on the button that is displayed to the user. This will surround the text with brackets: [...].
	 * @return The text on the unselect button, with brackets.
	 */
	private static String getUnselectLabelString(boolean enabled)
	{
		return getUnselectString(enabled, true);
	}
	
	private BBLabel stateLabel;
	
	private ButtonLabel selectButtonLabel;
	/**
	 * Mirrors the flag last passed to setUnselectPieceEnabled, so isUnselectPieceEnabled can
	 * answer without querying the button.
	 */
	private boolean isUnselectEnabled;
	/**
	 * True from a setPiece call with a non-null piece until the next clrPiece, and it gates both
	 * hover methods.
	 */
	private boolean hasPiece;
	
	private ActionButtonLabel unselectActionButtonLabel;
	private JPanel unselectPanel;
	
	private ActionButtonLabel tabActionButtonLabels[];
	private JPanel tabsPanel;
	
	protected ActionPanel()
	{
		super();
		
		stateLabel = new BBLabel("State: ?");
		// Starts as a single space so the label keeps its height while no prompt is shown;
		// hideSelectButtonLabelText returns it to this value.
		selectButtonLabel = new ButtonLabel(" ");
		isUnselectEnabled = true;
		hasPiece = false;
		tabActionButtonLabels = new ActionButtonLabel[QTY_TABS];
		
		setLayout(new BorderLayout());
		setBackground(ColorScheme.GAME_ACTIONINFO_BG);
		setPreferredSize(new Dimension(468,34));
		
		// The state label is added only in debug mode, and updatePlayerActionState checks the same
		// setting before writing to it.
		if(Config.isDebugModeShowState())
		{
			add(stateLabel,BorderLayout.NORTH);
		}
		
		tabsPanel = new JPanel(new GridLayout(1,QTY_TABS,0,0));
		tabsPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABINACTIVE_BG);
		
		unselectPanel = new JPanel(new BorderLayout());
		unselectActionButtonLabel = new ActionButtonLabel(getUnselectLabelString(true),Action.State.None);
		unselectActionButtonLabel.setSelected(false);
		unselectPanel.add(unselectActionButtonLabel.getLabel(), BorderLayout.CENTER);
		
		tabActionButtonLabels[TABINDEX_MOVE] = new ActionButtonLabel("Move (F1)",Action.State.Move);
		tabActionButtonLabels[TABINDEX_ATTK] = new ActionButtonLabel("Attack (F2)",Action.State.Attack);
		tabActionButtonLabels[TABINDEX_DFND] = new ActionButtonLabel("Defend (F3)",Action.State.Defend);
		tabActionButtonLabels[TABINDEX_MAGC] = new ActionButtonLabel("Magic (F4)",Action.State.Magic);
		for(int i=0;i<QTY_TABS;i++)
		{
			tabActionButtonLabels[i].setSelected(false);
			tabsPanel.add(tabActionButtonLabels[i].getLabel());
		}
		
		add(unselectPanel, BorderLayout.CENTER);
		add(tabsPanel,BorderLayout.SOUTH);
	}
	
	/**
	 * Remove the piece and its actions from this panel.
	 */
	public void clrPiece()
	{
		// Clearing the flag makes the hover methods return early; the top area then swaps from the
		// unselect button to the prompt label.
		hasPiece = false;
		for(int i=0;i<QTY_TABS;i++)
		{
			tabActionButtonLabels[i].clrPiece();
		}
		unselectActionButtonLabel.clrPiece();
		
		// unselect panel
		unselectPanel.removeAll();
		unselectPanel.add(selectButtonLabel.getLabel());
		unselectPanel.repaint();
	}
	
	public void clrActionHoverHighlights()
	{
		// The unselect button is always unhighlighted, but a selected tab keeps its highlight so
		// the active action stays marked.
		if(hasPiece)
		{
			unselectActionButtonLabel.setHighlighted(false);
			
			for(int i=0;i<QTY_TABS;i++)
			{
				if(tabActionButtonLabels[i].isSelected()==false)
				{
					tabActionButtonLabels[i].setHighlighted(false);
				}
			}
		}
	}
	
	public ActionButtonLabel getMouseInActionButtonLabel()
	{
		if(hasPiece)
		{
			Container parent = unselectActionButtonLabel.getLabel().getParent();
			// The position is relative to the parent, the same space the label's bounds use, and
			// it is null when the pointer is outside that parent.
			Point mousePos = parent.getMousePosition();
			if(mousePos!=null)
			{
				Rectangle labelBounds = unselectActionButtonLabel.getLabel().getBounds();
				// The comparisons are strict, so edge pixels count as outside; with bounds x=0 and
				// width=117, only x values from 1 to 116 match.
				if(	mousePos.x > labelBounds.x
				&&	mousePos.x < labelBounds.x + labelBounds.width
				&&	mousePos.y > labelBounds.y
				&&	mousePos.y < labelBounds.y + labelBounds.height)
				{
					return unselectActionButtonLabel;
				}
			}
			
			// Tabs are checked after the unselect button, and the first tab containing the pointer
			// is returned.
			for(int i=0;i<QTY_TABS;i++)
			{
				parent = tabActionButtonLabels[i].getLabel().getParent();
				mousePos = parent.getMousePosition();
				if(mousePos!=null)
				{
					Rectangle labelBounds = tabActionButtonLabels[i].getLabel().getBounds();
					if(	mousePos.x > labelBounds.x
					&&	mousePos.x < labelBounds.x + labelBounds.width
					&&	mousePos.y > labelBounds.y
					&&	mousePos.y < labelBounds.y + labelBounds.height)
					{
						return tabActionButtonLabels[i];
					}
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
	
	public boolean isUnselectPieceEnabled()
	{
		return isUnselectEnabled;
	}
	
	public void hideSelectButtonLabelText()
	{
		selectButtonLabel.setText(" ");
	}
	
	public void showSelectButtonLabelText()
	{
		selectButtonLabel.setText(SELECTBUTTONLABEL_TEXT);
	}
	
	public void setPiece(Piece piece)
	{
		// A null piece is handled the same way as clrPiece.
		if(piece!=null)
		{
			// Setting a piece always re-enables unselect, overriding any earlier disable.
			setUnselectPieceEnabled(true);
			for(int i=0;i<QTY_TABS;i++)
			{
				tabActionButtonLabels[i].setPiece(piece);
			}
			unselectActionButtonLabel.setPiece(piece);
			
			// unselect panel
			unselectPanel.removeAll();
			unselectPanel.add(unselectActionButtonLabel.getLabel());
			unselectPanel.repaint();
			
			// Set only after every button has been given the piece.
			hasPiece = true;
		}
		else
		{
			clrPiece();
		}
	}
	
	public void setTabMoveEnabled(boolean b)
	{
		tabActionButtonLabels[TABINDEX_MOVE].setEnabled(b);
	}
	
	public void setTabAttackEnabled(boolean b)
	{
		tabActionButtonLabels[TABINDEX_ATTK].setEnabled(b);
	}
	public void setTabDefendEnabled(boolean b)
	{
		tabActionButtonLabels[TABINDEX_DFND].setEnabled(b);
	}
	public void setTabMagicEnabled(boolean b)
	{
		tabActionButtonLabels[TABINDEX_MAGC].setEnabled(b);
	}
	public void setUnselectPieceEnabled(boolean b)
	{
		// The button state, its bracketed text and the cached flag are updated together so they
		// stay in step.
		unselectActionButtonLabel.setEnabled(b);
		unselectActionButtonLabel.setText(getUnselectLabelString(b));
		isUnselectEnabled = b;
	}
	
	public void updatePlayerActionState(Player currentPlayer) throws UnhandledActionStateException
	{
		// currentPlayer is used without a null check.
		final Action.State actionState = currentPlayer.getActionState();
		
		if(Config.isDebugModeShowState())
		{
			if(actionState==Action.State.Spell)
			{
				stateLabel.setText("State: " + actionState.toString() + " (" + currentPlayer.getActionSpellState().toString() + ")");
			}
			else
			{
				stateLabel.setText("State: " + actionState.toString());
			}
		}
		
		// None clears the piece entirely, including swapping the prompt back into the top area.
		if(actionState==Action.State.None)
		{
			clrPiece();
		}
		else if(actionState==Action.State.Move
		||		actionState==Action.State.Attack
		||		actionState==Action.State.Defend
		||		actionState==Action.State.Magic)
		{
			// Restores the Magic tab text, which the Spell branch may have replaced with a
			// spell-state string.
			tabActionButtonLabels[TABINDEX_MAGC].setText("Magic (F4)");
			
			for(int i=0;i<QTY_TABS;i++)
			{
				// Only the tab whose action state equals the current one ends up selected; for
				// example, Attack selects index 1 and deselects 0, 2 and 3.
				tabActionButtonLabels[i].setSelected(actionState==tabActionButtonLabels[i].getActionState());
			}
		}
		else if(actionState==Action.State.Spell)
		{
			Action.SpellState actionSpellState = currentPlayer.getActionSpellState();
			
			// Stops before TABINDEX_MAGC, so the Magic tab keeps its selection during a spell and
			// only its text changes.
			for(int i=0;i<TABINDEX_MAGC;i++)
			{
				tabActionButtonLabels[i].setSelected(false);
			}
			tabActionButtonLabels[TABINDEX_MAGC].setText(Action.getSpellStateString(actionSpellState));
		}
		else
		{
			// Any state not listed above raises an exception rather than leaving the tabs
			// unchanged.
			throw new UnhandledActionStateException("ActionPanel::updatePlayerActionState action state \"" + actionState.toString() + "\" is unhandled.");
		}
	}
}
