/*
 * Places the top bar panel from its singleton facade at the north of a BorderLayout.
 */
package presentation.game;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import presentation.game.topbar.TopBarFacade;

public class TopPanel extends JPanel
{
	public TopPanel()
	{
		super();
		setLayout(new BorderLayout());
		add(TopBarFacade.getInstance().getPanel(), BorderLayout.NORTH);

	}


}
