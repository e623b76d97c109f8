/*
 * Shows the selected piece: a class-name label across the top coloured by team and, below it, a
 * 160 by 160 portrait beside a stats-and-status-effects panel. setPiece stores the piece and
 * pushes it to the label, portrait and stats panel. updateView refreshes only the stats panel from
 * the stored piece, or clears everything when there is none. The label reads "?" until the first
 * clrPiece replaces it with the no-piece text.
 */
package presentation.game.piecedetails;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;
import core.ImagePanel;

import domain.Piece;
import domain.Team;

import exceptions.UnhandledCharClassException;
import exceptions.UnhandledTeamNumberException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import presentation.Images;

// Default state is no piece selected
@SuppressWarnings("serial")
public class PieceDetailsPanel extends JPanel
{
	/**
	 * Null means no piece selected; updateView decides between refresh and clear from this.
	 */
	private Piece thePiece = null;

	private JPanel innerPanel;
	private CharClassLabel ccLabel;
	private ImagePanel piecePortraitPanel;
	private PieceStatsAndStatusEffectsPanel pieceStatsAndStatusEffectsPanel;

	protected PieceDetailsPanel()
	{
		this.innerPanel = new JPanel();

		this.ccLabel = new CharClassLabel();

		this.setBackground( ColorScheme.GAME_PIECEDETAILS_BG );
		this.setLayout( new BorderLayout() );

		this.piecePortraitPanel = new ImagePanel( Images.getInstance().getPortraitBlank() );
		this.piecePortraitPanel.setPreferredSize( new Dimension(160, 160) );

		int w = 290;
		int h = 160;
		// The inner size is 2 less than the outer, so 290 by 160 becomes 288 by 158, leaving room
		// for the stats panel's 1-pixel border on each side.
		this.pieceStatsAndStatusEffectsPanel = new PieceStatsAndStatusEffectsPanel(w-2, h-2);
		this.pieceStatsAndStatusEffectsPanel.setPreferredSize( new Dimension(w, h) );

		JPanel ccPanel = new JPanel();
		ccPanel.setBackground(ColorScheme.GAME_PIECEDETAILS_STATS_BG);
		ccPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 2, 2) );
		ccPanel.add(this.ccLabel);

		this.innerPanel.setBackground( ColorScheme.GAME_PIECEDETAILS_BG );
		this.innerPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 6, 6) );
		this.innerPanel.add( this.piecePortraitPanel );
		this.innerPanel.add( this.pieceStatsAndStatusEffectsPanel );

		// Border
		ccPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.FRAME_BG, 1));
		this.innerPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.FRAME_BG, 1));

		this.add(ccPanel, BorderLayout.NORTH);
		this.add(this.innerPanel, BorderLayout.CENTER);
	}

	public void clrPiece()
	{
		this.thePiece = null;

		this.ccLabel.clrCharClass();

		this.piecePortraitPanel.setImage( Images.getInstance().getPortraitBlank(), false );

		this.pieceStatsAndStatusEffectsPanel.clrPiece();
	}

	public void debugSize()
	{
		System.out.println("PieceDetailsPanel::debugSize : " + this.getSize().toString() );
		this.pieceStatsAndStatusEffectsPanel.debugSize();
	}

	public JPanel getPiecePortraitPanel()
	{
		return this.piecePortraitPanel;
	}

	public JPanel getPieceStatsAndStatusEffectsPanel()
	{
		return this.pieceStatsAndStatusEffectsPanel;
	}

	public Dimension getPieceStatsAndStatusEffectsPanelSize()
	{
		return this.pieceStatsAndStatusEffectsPanel.getSize();
	}

	public Dimension getPiecePortraitPanelSize()
	{
		return this.piecePortraitPanel.getSize();
	}

	/**
	 * piece must be non-null; the label is set before the try, so it updates even if the portrait
	 * lookup throws.
	 */
	public void setPiece(Piece piece)
	{
		this.thePiece = piece;

		this.ccLabel.setCharClass( this.thePiece );

		try
		{
			this.piecePortraitPanel.setImage( Images.getInstance().getPortrait(this.thePiece.getCharClass()), false );
			this.pieceStatsAndStatusEffectsPanel.setPiece( this.thePiece );
		}
		catch (UnhandledCharClassException ucce)
		{
			FatalError.unexpectedEvent(ucce, this, 1);
		}
	}

	public void updateView()
	{
		// Only the stats panel is refreshed, so the "(Defending)" suffix and the portrait change
		// only on the next setPiece.
		if ( this.thePiece != null )
		{
			this.pieceStatsAndStatusEffectsPanel.setPiece( this.thePiece );
		}
		else
		{
			this.clrPiece();
		}
	}

	// --------------------------
	// Inner Classes
	// --------------------------
	class CharClassLabel extends BBLabel
	{
		/**
		 * Starts as "?" in the default stats colour, in bold.
		 */
		public CharClassLabel()
		{
			super("?", CENTER);
			this.setForegroundByTeam(null);
			this.setFontStyle(Font.BOLD);
		}

		public void clrCharClass()
		{
			this.setText("(No Piece to Display)");
			this.setForegroundByTeam(null);
		}

		public void setCharClass(Piece piece)
		{
			// A defending piece gets " (Defending)" after its class name.
			if ( piece.isDefending() )
			{
				this.setText( piece.getStrCharClass() + " (Defending)" );
			}
			else
			{
				this.setText( piece.getStrCharClass() );
			}

			this.setForegroundByTeam(piece.getTeam());
		}

		/**
		 * A null team selects the default stats colour; otherwise the team's colour is used.
		 */
		private void setForegroundByTeam(Team team)
		{
			if (team == null)
			{
				this.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FG);
			}
			else
			{
				try
				{
					this.setForeground( team.getColor() );
				}
				catch (UnhandledTeamNumberException utne)
				{
					FatalError.unexpectedEvent(utne, this, 1);
				}
			}
		}
	}
}
