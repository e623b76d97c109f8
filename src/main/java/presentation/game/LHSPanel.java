/*
 * Builds the left-hand column of the game screen: a padded top block stacks the piece details
 * panel above the action info panel, and the battle log fills the remaining space below it. Each
 * singleton facade is reset just before its panel is taken. Building this column therefore clears
 * whatever state those shared panels were carrying from earlier use.
 */
package presentation.game;

import core.ColorScheme;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import presentation.game.actioninfo.ActionInfoFacade;
import presentation.game.battlelog.BattleLogFacade;
import presentation.game.piecedetails.PieceDetailsFacade;

public class LHSPanel extends JPanel
{
	private JPanel pieceDetailsAndActionInfoPanel;

	public LHSPanel()
	{
		setLayout(new BorderLayout());
      setBackground(ColorScheme.FRAME_BG);	
      setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, ColorScheme.FRAME_SPLIT));

		// The battle log facade is reset before its panel is added at CENTER, so the column starts
		// with a cleared log.
		BattleLogFacade.getInstance().reset();

		// Passing true wraps the block in a centred FlowLayout. The block then keeps its preferred
		// width instead of stretching across the column.
		pieceDetailsAndActionInfoPanel = createPieceDetailsAndActionInfoPanel(true);
		JPanel panel = new JPanel(new BorderLayout());
      panel.setBackground(ColorScheme.FRAME_BG);
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		panel.add(pieceDetailsAndActionInfoPanel, BorderLayout.SOUTH);
		add(panel, BorderLayout.NORTH);
		add(BattleLogFacade.getInstance().getPanel(), BorderLayout.CENTER);
	}

	/**
	 * Prints the pixel sizes of the column and of the wrapped details block to standard output.
	 * Both sizes stay zero until the panel has been laid out.
	 */
	public void debugSize()
	{
		System.out.println(new StringBuilder("lhsPanel=")
										.append(getSize().toString())
										.toString());

		System.out.println(new StringBuilder("pieceDetailsAndActionInfoPanel=")
										.append(pieceDetailsAndActionInfoPanel.getSize().toString())
										.toString());

	}

	private JPanel createPieceDetailsAndActionInfoPanel(boolean withGlue)
	{
		JPanel panel = new JPanel();
      panel.setBackground(ColorScheme.FRAME_BG);	
		panel.setLayout(new BorderLayout());
		PieceDetailsFacade.getInstance().reset();
		panel.add(PieceDetailsFacade.getInstance().getPanel(), BorderLayout.NORTH);
		ActionInfoFacade.getInstance().reset();
		panel.add(ActionInfoFacade.getInstance().getPanel(), BorderLayout.SOUTH);

		if (withGlue)
		{
			// A FlowLayout with zero gaps gives the inner panel its preferred size and centres it
			// horizontally.
			JPanel panelWithGlue = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
			panelWithGlue.setBackground(panel.getBackground());
			panelWithGlue.add(Box.createHorizontalGlue());
			panelWithGlue.add(panel);
			panelWithGlue.add(Box.createHorizontalGlue());
			return panelWithGlue;
		}
		else
		{
			return panel;
		}
	}
}
