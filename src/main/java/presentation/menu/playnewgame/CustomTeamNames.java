/*
 * Builds a bordered "Team Names" box with two TeamNameEditor panels stacked vertically, and passes
 * their state changes on to its own observers. It observes both editors. Whenever one reports a
 * change, update enables the other only while the changed one is out of edit mode, so the two
 * cannot be edited at once, and then notifies its observers. Callers read the names, ask about
 * edit mode, clear highlights and hit-test the pointer against each editor's change button.
 */
package presentation.menu.playnewgame;

import core.BBLabel;
import core.ButtonLabel;
import core.ColorScheme;
import core.IObserver;
import core.Subject;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CustomTeamNames extends Subject implements IObserver
{
	protected static int SPACER = 6;
	protected static int WIDTH = 532;
	protected static int HEIGHT = 100;
	
	private JPanel thePanel;
	private TeamNameEditor t1 = new TeamNameEditor(1);
	private TeamNameEditor t2;
	
	public CustomTeamNames()
	{
		t1.addObserver(this);
		t2 = new TeamNameEditor(2);
		t2.addObserver(this);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_BORDER, 1), "Team Names", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new BBLabel().getFont(), ColorScheme.MENU_CONTENT_BORDER);
		
		thePanel = new JPanel();
		thePanel.setBorder(titledBorder);
		thePanel.setLayout(new BoxLayout(thePanel, BoxLayout.Y_AXIS));
		thePanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		// Preferred, minimum and maximum size are all 532 by 100, so a BoxLayout parent can
		// neither stretch nor shrink the box.
		thePanel.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		thePanel.setMinimumSize(new Dimension(WIDTH, HEIGHT));
		thePanel.setMaximumSize(new Dimension(WIDTH, HEIGHT));
		
		thePanel.add(t1.getPanel());
		// The gap is SPACER-2, that is 4 pixels; the trailing glue takes any spare height below
		// the second editor.
		thePanel.add(Box.createVerticalStrut(SPACER-2));
		thePanel.add(t2.getPanel());
		thePanel.add(Box.createVerticalGlue());
	}
	
	public void clrButtonLabelHighlights()
	{
		t1.getChangeButtonLabel().setHighlighted(false);
		t2.getChangeButtonLabel().setHighlighted(false);
	}
	
	public ButtonLabel getMouseInButtonLabel()
	{
		// See if we lie within the bounds of the first button label
		Container container = t1.getChangeButtonLabel().getLabel().getParent();
		// getMousePosition reports the pointer in the parent's coordinates, the same space that
		// getBounds uses for the label. It is null when the pointer is not over that parent, and
		// then the bounds test is skipped.
		Point mousePosition = container.getMousePosition();
		
		if(mousePosition != null)
		{
			Rectangle bounds = t1.getChangeButtonLabel().getLabel().getBounds();
			
			// Strict comparisons mean a pointer lying exactly on the label's edge counts as
			// outside.
			if(mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width && mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height)
				return t1.getChangeButtonLabel();
		}
		
		// See if we lie within the bounds of the second button label
		container = t2.getChangeButtonLabel().getLabel().getParent();
		mousePosition = container.getMousePosition();
		
		if(mousePosition != null)
		{
			Rectangle bounds = t2.getChangeButtonLabel().getLabel().getBounds();
			
			if(mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width && mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height)
				return t2.getChangeButtonLabel();
		}
		
		// Null tells the caller that neither change button is under the pointer.
		return null;
	}
	
	public JPanel getPanel()
	{
		return thePanel;
	}
	
	public String getTeam1Name()
	{
		return t1.getTeamName();
	}
	
	public String getTeam2Name()
	{
		return t2.getTeamName();
	}
	
	public boolean isInEditMode()
	{
		if(t1.isInEditMode() || t2.isInEditMode())
			return true;
		else
			return false;
	}
	
	public void reset()
	{
		t1.reset();
		t2.reset();
	}
	
	public void update(Subject changed)
	{	
		// Handle state changes
		if(changed == t1)
		{	
			// An editor entering edit mode disables the other one, and leaving edit mode
			// re-enables it; observers are then told so they can react, for example by toggling
			// game start.
			t2.setEnabled(!t1.isInEditMode());
			notifyObservers();
		}
		else if(changed == t2)
		{	
			t1.setEnabled(!t2.isInEditMode());
			notifyObservers();
		}
	}
}
