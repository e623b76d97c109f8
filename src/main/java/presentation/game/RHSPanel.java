/*
 * Builds the right-hand column that shows the board. The board display facade is given the game
 * first, and only then is its panel fetched and centred inside a GridBagLayout container that
 * fills the column.
 */
package presentation.game;

import core.ColorScheme;

import domain.Game;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import presentation.game.boarddisplay.BoardDisplayFacade;

public class RHSPanel extends JPanel
{
	private JPanel boardDisplayContainer;

	public RHSPanel(Game theGame)
	{
		setBackground(ColorScheme.FRAME_BG);
      setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, ColorScheme.FRAME_SPLIT));				
		setLayout(new BorderLayout());

		// Setup board display panel
	    BoardDisplayFacade.getInstance().setNewGame(theGame);
		// A GridBagLayout holding one child with default constraints keeps the board at its
		// preferred size and centred.
		boardDisplayContainer = new JPanel(new GridBagLayout());
		boardDisplayContainer.setBackground(ColorScheme.FRAME_BG);		
		boardDisplayContainer.add(BoardDisplayFacade.getInstance().getPanel());
		add(boardDisplayContainer, BorderLayout.CENTER);
    }

	/**
	 * Replaces the container's content with the panel the facade returns now, then repaints, so a
	 * newly built board panel takes the old one's place.
	 */
	public void updateBoardDisplayPanel()
	{
		boardDisplayContainer.removeAll();
	   boardDisplayContainer.add(BoardDisplayFacade.getInstance().getPanel());
	   boardDisplayContainer.repaint();	
	}
}
