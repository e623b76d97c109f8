/*
 * Shows the Defend tab: five text lines around a middle area that holds either a lone confirm
 * button or a turn-count chooser beside its own confirm button. displayDefendBonus works out from
 * the piece and the board whether multi-turn defense is allowed, swaps the middle area if needed,
 * and writes the bonus, a note and an end-of-turn warning. The panel observes its NumTurnsChooser,
 * so update rewrites the note whenever the chosen value changes. Both confirm buttons are kept in
 * one list, so hover lookup and highlight clearing cover whichever one is on screen.
 */
package presentation.game.actioninfo;

import core.BBLabel;
import core.ColorScheme;
import core.IObserver;
import core.NumberChooserArrow;
import core.Subject;

import domain.Board;
import domain.Piece;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JPanel;

/** A {@link JPanel} class that displays the information when a {@link Piece} performs a {@link Action.State#Defend} action. */
public class DefendInfoPanel extends JPanel implements IObserver
{
	private static final int QTY_LINES = 6;
	
	/**
	 * Labels 0 to 2 go in the top block and labels 3 and 4 in the bottom block; see addComponents.
	 */
	private static final int QTY_LABELS = 5;
	/**
	 * The restriction note from displayDefendBonus and the chooser note from update share this
	 * line, so whichever writes last is shown.
	 */
	private static final int NOTE_LABEL_INDEX = 3;
	
	private NumTurnsChooser numTurnsChooser;
	private JPanel confirmPanel;
	private JPanel chooseAndConfirmPanel;
	private JPanel complexPanel;
	
	/**
	 * Grows by one on each generateConfirmPanel call; the constructor triggers two calls, one for
	 * each middle layout, so the list holds two buttons.
	 */
	private ArrayList<DefendConfirmButtonLabel> defendConfirmButtonLabels;
	
	private BBLabel labels[];
	
	protected DefendInfoPanel()
	{
		super();
		
		defendConfirmButtonLabels = new ArrayList<DefendConfirmButtonLabel>();
		
		labels = new BBLabel[QTY_LABELS];
		
		setLayout(new BorderLayout());
		setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
		
		numTurnsChooser = new NumTurnsChooser();
		numTurnsChooser.addObserver(this);
		// center=true places the lone OK button in the middle of the area.
		confirmPanel = generateConfirmPanel(true);
		chooseAndConfirmPanel = generateChooseAndConfirmPanel(numTurnsChooser.getPanel());
		// Starts with the chooser layout; displayDefendBonus swaps it when needed.
		complexPanel = chooseAndConfirmPanel;
		
		for(int i=0;i<QTY_LABELS;i++)
		{
			labels[i] = new BBLabel((i+""),0);
			labels[i].setForeground(ColorScheme.GAME_ACTIONINFO_INFO);
		}
		labels[NOTE_LABEL_INDEX].setFontSize(12f);
		
		// Must run after labels and complexPanel exist, because it places both.
		addComponents();
	}
	
	/**
	 * Clear the text for all the BBLabels in this DefendInfoPanel.
	 */
	public void clr()
	{
		for(int i=0;i<QTY_LABELS;i++)
		{
			labels[i].setText(null);
		}
	}
	
	/**
	 * Clear any highlighted ButtonLabels in this {@link DefendInfoPanel}.
	 */
	public void clrActionHoverHighlights()
	{
		for (int i=0;i<defendConfirmButtonLabels.size();i++)
		{
			defendConfirmButtonLabels.get(i).setHighlighted(false);
		}
	}
	
	/**
	 * Calls {@link NumTurnsChooser#clrChooserArrowHighlights} on the {@link NumTurnsChooser} in this {@link DefendInfoPanel}, removing any arrow highlights.
	 */
	public void clrNumChooserArrowHighlights()
	{
		numTurnsChooser.clrChooserArrowHighlights();
	}
	
	/**
	 * Get any highlighted ButtonLabels that the mouse is over.
	 * @return The {@link ActionButtonLabel} that the mouse is hovering over.
	 */
	public ActionButtonLabel getMouseInActionButtonLabel()
	{
		// The button in the middle layout that is not on screen sits in a container that is not
		// showing, so getMousePosition returns null and that button is skipped.
		for (int i=0;i<defendConfirmButtonLabels.size();i++)
		{
			Container parentContainer = defendConfirmButtonLabels.get(i).getLabel().getParent();
			Point mousePos = parentContainer.getMousePosition();
			if(mousePos!=null)
			{
				Rectangle labelBounds = defendConfirmButtonLabels.get(i).getLabel().getBounds();
				if(	mousePos.x > labelBounds.x
				&&	mousePos.x < labelBounds.x + labelBounds.width
				&&	mousePos.y > labelBounds.y
				&&	mousePos.y < labelBounds.y + labelBounds.height)
				{
					return defendConfirmButtonLabels.get(i);
				}
			}
		}
		return null;
	}
	
	/**
	 * Calls {@link NumTurnsChooser#getMouseInNumberChooserArrow} on the {@link NumTurnsChooser} in this {@link DefendInfoPanel}, retrieving the NumberChooserArrow the mouse is hovering over.
	 * @return The {@link NumberChooserArrow} that the mouse is hovering over.
	 */
	public NumberChooserArrow getMouseInNumberChooserArrow()
	{
		return numTurnsChooser.getMouseInNumberChooserArrow();
	}
	
	/**
	 * Display the defense bonus amount of the piece, and whether the piece can defend for more than one turn,
	 * showing a button to confirm the action. This will remove any displayed text first.
	 * @param piece The piece to display the defense info for.
	 */
	public void displayDefendBonus(Piece piece, Board board)
	{
		final boolean isKing = piece.isKing();
		// A count of 1 means this piece is the only one left on its team.
		final boolean isOnlyPieceOnTeam = (piece.getTeam().qtyPieces(board)==1);
		
		// Starts true and becomes false at the first other ally that is not defending multi-turn;
		// with no other allies it stays true.
		boolean isAllAlliesDefendingMultiTurn = true;
		Iterator<Piece> iterator = board.piecesIterator(piece.getTeamNumber());
		while(iterator.hasNext())
		{
			Piece p = iterator.next();
			// The piece itself is skipped, so only its allies decide.
			if(p==piece) continue;
			if(!p.isDefendingMultiTurn())
			{
				isAllAlliesDefendingMultiTurn = false;
				break;
			}
		}
		
		// Multi-turn defense needs a non-King piece, at least one ally, and at least one ally not
		// already defending multi-turn. For example, a Knight whose two allies are one multi-turn
		// defender and one free piece qualifies; if both allies were multi-turn defenders it would
		// not.
		final boolean isAbleToDefendMultiTurn = (!isKing && !isOnlyPieceOnTeam && !isAllAlliesDefendingMultiTurn);
		if(isAbleToDefendMultiTurn)
		{
			numTurnsChooser.showChooserArrows();
			if(complexPanel==confirmPanel)
			{
				swapComplexPanelContents();
			}
			// Cleared after the swap, so the note line stays empty until the chooser's value
			// changes.
			clr();
		}
		else
		{
			numTurnsChooser.hideChooserArrows();
			// Only a King loses the chooser layout; a non-King that cannot defend multi-turn keeps
			// that layout with its arrows hidden.
			if(isKing && complexPanel==chooseAndConfirmPanel)
			{
				swapComplexPanelContents();
			}
			clr();
			
			String note;
			if(isKing)
			{
				note = "NOTE: King cannot defend for more than 1 turn at a time.";
			}
			else
			{
				note = "NOTE: This piece currently cannot defend for more than 1 turn.";
			}
			labels[NOTE_LABEL_INDEX].setText(note);
		}
		
		labels[1].setText("Defend Bonus:");
		labels[2].setText(piece.getStrDefendBonus());
		
		// The last line always shows the end-of-turn warning in the warning color.
		labels[QTY_LABELS-1].setForeground(ColorScheme.GAME_ACTIONINFO_INFO_ENDTURN);
		labels[QTY_LABELS-1].setText("Defending will end this turn!");
	}
	
	public int getNumTurnsChooserValue()
	{
		return numTurnsChooser.getCurrentValue();
	}
	
	public void resetNumTurnsChooser()
	{
		numTurnsChooser.reset();
	}
	
	@Override
	public void update(Subject changed)
	{
		if(changed==numTurnsChooser)
		{
			// A value of 1 means single-turn defense and needs no note; any other value warns that
			// defending pieces cannot be selected.
			if(numTurnsChooser.getCurrentValue()==1)
			{
				labels[NOTE_LABEL_INDEX].setText(null);
			}
			else
			{
				String note = "NOTE: Defending pieces cannot be selected for use.";
				labels[NOTE_LABEL_INDEX].setText(note);
			}
		}
	}
	
	private void addComponents()
	{
		JPanel topPanel, midPanel, botPanel;
		Dimension panelDim;
		
		int qtyLabels = 3;
		// Each label line is 18 pixels tall, so the 3 top lines take 54.
		panelDim = new Dimension(458,18*qtyLabels);
		topPanel = new JPanel(new GridLayout(qtyLabels,1,0,0));
		topPanel.setPreferredSize(panelDim);
		topPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
			for(int i=0;i<qtyLabels;i++)
			{
				topPanel.add(labels[i]);
			}
			
		midPanel = new JPanel(new BorderLayout());
		midPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
			midPanel.add(Box.createRigidArea(new Dimension(458,14)),BorderLayout.NORTH);
			// Adds whichever panel complexPanel names at the moment of this call, which is what
			// lets swapComplexPanelContents change the middle area.
			midPanel.add(complexPanel,BorderLayout.CENTER);
			
		// The bottom block takes the remaining labels: 5 minus 3 gives 2, at indexes 3 and 4.
		qtyLabels = QTY_LABELS-qtyLabels;
		panelDim = new Dimension(458,18*qtyLabels);
		botPanel = new JPanel(new GridLayout(qtyLabels,1,0,0));
		botPanel.setPreferredSize(panelDim);
		botPanel.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
			for(int i=QTY_LABELS-qtyLabels;i<QTY_LABELS;i++)
			{
				botPanel.add(labels[i]);
			}
		
		add(topPanel,BorderLayout.NORTH);
		add(midPanel,BorderLayout.CENTER);
		add(botPanel,BorderLayout.SOUTH);
	}
	
	private JPanel generateConfirmPanel(boolean center)
	{
		DefendConfirmButtonLabel defendConfirmButtonLabel = new DefendConfirmButtonLabel();
		// Every call creates a new button and registers it, so hover and highlight handling reach
		// it.
		defendConfirmButtonLabels.add(defendConfirmButtonLabel);
		if(center)
		{
			JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
				p.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
					p.add(Box.createHorizontalGlue());
					p.add(defendConfirmButtonLabel.getLabel());
					p.add(Box.createHorizontalGlue());
			return p;
		}
		else
		{
			// This right-aligned form, with a 4-pixel gap after the button, is the one placed
			// beside the chooser.
			JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
				p.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
					p.add(Box.createHorizontalGlue());
					p.add(defendConfirmButtonLabel.getLabel());
					p.add(Box.createRigidArea(new Dimension(4,18)));
			return p;
		}
	}
	private JPanel generateChooseAndConfirmPanel(JPanel chooser)
	{
		JPanel p = new JPanel(new GridLayout(1,2,0,0));
		p.setBackground(ColorScheme.GAME_ACTIONINFO_TABACTIVE_BG);
			p.add(chooser);
			p.add(generateConfirmPanel(false));
		return p;
	}
	
	private void swapComplexPanelContents()
	{
		// Removes all three blocks and rebuilds them around the other middle panel; the labels and
		// both middle panels are reused, not recreated.
		removeAll();
		if(complexPanel==chooseAndConfirmPanel)
		{
			complexPanel = confirmPanel;
		}
		else
		{
			complexPanel = chooseAndConfirmPanel;
		}
		addComponents();
	}
}
