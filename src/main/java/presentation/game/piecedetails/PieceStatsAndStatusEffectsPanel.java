/*
 * Stacks the stat grid above the status-effects panel inside an inner bordered panel of fixed
 * preferred size, which sits at the west of an outer bordered panel. Each call passes a piece, or
 * null to reset, to both children.
 */
package presentation.game.piecedetails;

import core.ColorScheme;

import domain.Piece;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PieceStatsAndStatusEffectsPanel extends JPanel
{
	private PieceStatsPanel statsPanel;
	private PieceStatusEffectsPanel statusEffectsPanel;
	private JPanel panel = new JPanel();

		// (panel contains statsPanel & statusEffectsPanel. This provides a border around itself, which looks nicer)
	protected PieceStatsAndStatusEffectsPanel(int w, int h)
	{
		super();

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_PIECEDETAILS_STATSNSTATUS_BORDER, 1));

		this.panel.setLayout(new BorderLayout());
		this.panel.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_PIECEDETAILS_STATS_BORDER));
		// The caller passes sizes 2 smaller than this panel's own preferred size, leaving room for
		// the outer 1-pixel border.
		this.panel.setPreferredSize( new Dimension(w, h) );

		this.statsPanel = new PieceStatsPanel();
		this.statsPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_PIECEDETAILS_STATS_BORDER));

		this.statusEffectsPanel = new PieceStatusEffectsPanel();
		this.statusEffectsPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_PIECEDETAILS_STATS_BORDER));

		this.panel.add(this.statsPanel, BorderLayout.CENTER);
		this.panel.add(this.statusEffectsPanel, BorderLayout.SOUTH);

		// WEST keeps the inner panel at its preferred width instead of stretching it.
		this.add(this.panel, BorderLayout.WEST);
	}

	public void clrPiece()
	{
		// Null tells both children to return to their empty state.
		this.statsPanel.updateLabels(null);
		this.statusEffectsPanel.updateStatusEffects(null);
	}

	public void debugSize()
	{
		System.out.println("PieceStatsAndStatusEffects::debugSize : " + this.getSize().toString() );
		this.statusEffectsPanel.debugSize();
	}

	public void setPiece(Piece piece)
	{
		this.statsPanel.updateLabels( piece );
		this.statusEffectsPanel.updateStatusEffects( piece );
	}
}
