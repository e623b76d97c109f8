/*
 * A six-row, two-column grid of title and value labels. updateLabels fills the values from a piece
 * and colours attack, defence, hit and block by comparing each with its default. A null piece
 * restores "?" and the plain colour and style. HP and MP are never buff-coloured.
 */
package presentation.game.piecedetails;

import core.BBLabel;
import core.ColorScheme;

import domain.Piece;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PieceStatsPanel extends JPanel
{
	private StatLabel hpLabel;
	private StatLabel mpLabel;
	private StatLabel attkDmgLabel;
	private StatLabel defLabel;
	private StatLabel pctHitLabel;
	private StatLabel pctBlockLabel;

	protected PieceStatsPanel()
	{
		super();

		int rows = 6;  // (HP, MP, Attk Dmg, Def, % Hit, % Block; each row holds title + label)
		int cols = 2;
		// GridLayout fills row by row, so each title is added right before its value to pair them.
		this.setLayout( new GridLayout(rows, cols, 0, 0) );

		this.setBackground(ColorScheme.GAME_PIECEDETAILS_STATS_BG);

		int titleStyle = Font.BOLD;
		int statStyle = Font.PLAIN;

		String initialStatText = "?";

			// Row 1 - HP
		JLabel hpTitle = new StatLabel("HP", titleStyle);
		this.hpLabel = new StatLabel("?", statStyle);

		this.add(hpTitle);
		this.add(this.hpLabel);

			// Row 2 - MP
		JLabel mpTitle = new StatLabel("MP", titleStyle);
		this.mpLabel = new StatLabel("?", statStyle);

		this.add(mpTitle);
		this.add(this.mpLabel);

			// Row 3 - Attk Dmg
		JLabel attkDmgTitle = new StatLabel("Attack Dmg", titleStyle);
		this.attkDmgLabel = new StatLabel("?", statStyle);

		this.add(attkDmgTitle);
		this.add(this.attkDmgLabel);

			// Row 4 - Def
		JLabel defTitle = new StatLabel("Def", titleStyle);
		this.defLabel = new StatLabel("?", statStyle);

		this.add(defTitle);
		this.add(this.defLabel);

			// Row 5 - % Hit
		JLabel pctHitTitle = new StatLabel("% Hit", titleStyle);
		this.pctHitLabel = new StatLabel("?", statStyle);

		this.add(pctHitTitle);
		this.add(this.pctHitLabel);

			// Row 6 - % Block
		JLabel pctBlockTitle = new StatLabel("% Block", titleStyle);
		this.pctBlockLabel = new StatLabel("?", statStyle);

		this.add(pctBlockTitle);
		this.add(this.pctBlockLabel);
	}

	public void updateLabels(Piece piece)
	{
		if (piece != null)
		{
			// HP
			this.hpLabel.setText(piece.getStrHPHPMax());

			// MP
			this.mpLabel.setText(piece.getStrMPMPMax());

			// Attk Dmg
			this.attkDmgLabel.setText(piece.getStrAttkDmg());
			// The colour compares maximum attack with its default, while the text shows
			// getStrAttkDmg.
			this.attkDmgLabel.setBuffDebuff(piece.getAttkMax(), piece.getDefaultAttkMax());

			// Def
			this.defLabel.setText( "" + piece.getDef() );
			this.defLabel.setBuffDebuff(piece.getDef(), piece.getDefaultDef());

			// % Hit
			this.pctHitLabel.setText( "" + piece.getPctHit() );
			this.pctHitLabel.setBuffDebuff(piece.getPctHit(), piece.getDefaultPctHit());

			// % Block
			this.pctBlockLabel.setText( "" + piece.getPctBlock() );
			this.pctBlockLabel.setBuffDebuff(piece.getPctBlock(), piece.getDefaultPctBlock());
		}
		else
		{
			// HP
			this.hpLabel.resetText();

			// MP
			this.mpLabel.resetText();

			// Attk Dmg
			this.attkDmgLabel.resetText();
			this.attkDmgLabel.clrBuffDebuff();

			// Def
			this.defLabel.resetText();
			this.defLabel.clrBuffDebuff();

			// % Hit
			this.pctHitLabel.resetText();
			this.pctHitLabel.clrBuffDebuff();

			// % Block
			this.pctBlockLabel.resetText();
			this.pctBlockLabel.clrBuffDebuff();
		}
	}


	/**
	 * Keeps its construction text for resetText, so value labels go back to "?" and titles keep
	 * their names.
	 */
	class StatLabel extends BBLabel
	{
		private String initialText;

		public StatLabel(String stat, int style)
		{
			super(stat, CENTER);
			this.initialText = stat;

			this.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FG);
			this.setFontStyle(style);
		}

		/**
		 * Restores the default colour and plain style.
		 */
		public void clrBuffDebuff()
		{
			this.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FG);
			this.setFontStyle(Font.PLAIN);
		}

		/**
		 * Defence 7 against default 5 gives the bold buff colour, 3 against 5 the bold debuff
		 * colour, and 5 against 5 falls back to clrBuffDebuff.
		 */
		public void setBuffDebuff(int currentStat, int defaultStat)
		{
			if (currentStat > defaultStat)
			{
				this.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FGBUFF);
				this.setFontStyle(Font.BOLD);
			}
			else if (currentStat < defaultStat)
			{
				this.setForeground(ColorScheme.GAME_PIECEDETAILS_STATS_FGDEBUFF);
				this.setFontStyle(Font.BOLD);
			}
			else
			{
				this.clrBuffDebuff();
			}
		}

		public void resetText()
		{
			this.setText(this.initialText);
		}
	}
}
