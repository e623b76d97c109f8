/*
 * Draws one 64-pixel board square from its domain Square: updateView copies what to show into
 * fields, and paintComponent draws from those fields. It draws the piece, valid-move or blank
 * icon, a defend counter, status arrows, HP/MP text, animated text rows and a see-through black
 * overlay. The setters for player, valid-move flag and overlay alpha act only on a real change and
 * then call updateView, which ends in repaint. Mouse events go through an inner listener, bound to
 * the current player, into a GameSquareHandler. While any animated row plays, paintComponent asks
 * a shared single-thread scheduler for another repaint about 16 ms later.
 */
package presentation.game.boarddisplay;

import core.BBLabel;
import core.ColorScheme;
import core.Config;
import core.FatalError;

import domain.Piece;
import domain.Player;
import domain.Square;

import exceptions.SquareUnderflowException;
import exceptions.UnhandledCharClassException;
import exceptions.UnhandledTeamNumberException;

import io.GameSquareHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import presentation.Images;

@SuppressWarnings("serial")
public class SquarePanel extends JPanel
{
	/**
	 * Used for the preferred size and as the bounds of each animated row; the drawing code itself
	 * measures with getWidth and getHeight.
	 */
	private final static int SQ_LENGTH = 64;	// grid size in pixels

	private final static Font FONT_DEFENDFORTURNS = BBLabel.getBaseFont().deriveFont(Font.PLAIN, 12f);
	private final static Font FONT_HPMP = BBLabel.getBaseFont().deriveFont(Font.BOLD, 12f);
	private final static Font FONT_ANIMATED = BBLabel.getBaseFont().deriveFont(Font.BOLD, 12f);
	/**
	 * Number of animated text rows per square; setAnimatedText picks among exactly this many.
	 */
	private final static int NUMROWS_ANIMATED = 2;

	/**
	 * The defend icon's height also sets where the status arrows go, even when the defend icon
	 * itself is not drawn.
	 */
	private final ImageIcon imgDefend = Images.getInstance().getSqDefend();
	private final ImageIcon imgArrowUp = Images.getInstance().getSqArrowUp();
	private final ImageIcon imgArrowDown = Images.getInstance().getSqArrowDown();

	/**
	 * A single thread, shared by every square of every board, that only queues animation repaints.
	 */
	private final static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	/**
	 * The domain square this panel mirrors; updateView and paintComponent query it each time they
	 * run.
	 */
	private Square theSquare;
	private MouseListener mouseListener;		// Changes with the current player, so kept for removal

	/**
	 * These display fields are filled only by updateView, so a change to the piece shows only
	 * after updateView is called again.
	 */
	private ImageIcon pieceIcon;
	private String strHPMP;
	private int defendForTurns;
	private boolean statusEffectsPositive, statusEffectsNegative;
	/**
	 * Only affects an empty square; an occupied square always shows its piece icon.
	 */
	private boolean displayValidMove = false;
	/**
	 * setPlayer compares team numbers, so a different Player object with the same team number
	 * keeps the old listener.
	 */
	private int currentPlayerTeamNumber = 0;			// 0 means no player set
	/**
	 * Used as the alpha of a float Color, which throws IllegalArgumentException outside 0 to 1; 0
	 * leaves the square undimmed and 1 paints it solid black.
	 */
	private float blackBoxAlpha = 0.0f;

	private AnimatedString[] animatedStrings = new AnimatedString[NUMROWS_ANIMATED];

	private boolean isRepaintScheduled = false;		// Set "true" if repaint has been queued but not run yet
	/**
	 * currentPlayer must be non-null because its team number is read; updateView runs last so
	 * pieceIcon is set before the first paint dereferences it.
	 */
	protected SquarePanel(Square square, Player currentPlayer)
	{
		this.theSquare = square;

		this.setPreferredSize( new Dimension(SQ_LENGTH, SQ_LENGTH) );

		this.mouseListener = new SquarePanelMouseListener(theSquare, currentPlayer);
		this.addMouseListener(this.mouseListener);
		this.currentPlayerTeamNumber = currentPlayer.getTeamNumber();

		for (int r = 0; r < NUMROWS_ANIMATED; r++)
		{
			// Each row is created idle with empty text; its index is passed as the row it
			// occupies.
			this.animatedStrings[r] = new AnimatedString(r, SQ_LENGTH, SQ_LENGTH, "", FONT_ANIMATED);
		}

		updateView();
	}

	public Square getSquare()
	{
		return this.theSquare;
	}

	public float getBlackBoxAlpha()
	{
		return blackBoxAlpha;
	}

	/**
	 * An exact float comparison, so only a real change triggers updateView.
	 */
	public void setBlackBoxAlpha(float alpha)
	{
		if (alpha != this.blackBoxAlpha)
		{
			this.blackBoxAlpha = alpha;
			updateView();
		}
	}

	/**
	 * Does nothing when no player is set; afterwards the square ignores mouse input until
	 * setPlayer attaches a new listener.
	 */
	public void clrPlayer()
	{
		if (this.currentPlayerTeamNumber != 0)
		{
			this.currentPlayerTeamNumber = 0;

			// Remove mouseListener
			if (this.mouseListener != null)
			{
				this.removeMouseListener(mouseListener);
				this.mouseListener = null;
			}

			updateView();
		}
	}

	/**
	 * For example, switching from team 1 to team 2 removes the old listener and adds one bound to
	 * the new player; a second call with a team 2 player changes nothing.
	 */
	public void setPlayer(Player player)
	{
		if (this.currentPlayerTeamNumber != player.getTeamNumber())
		{
			this.currentPlayerTeamNumber = player.getTeamNumber();

			// Remove mouseListener
			if (this.mouseListener != null)
			{
				this.removeMouseListener(mouseListener);
			}

			// Create and add new mouseListener
			this.mouseListener = new SquarePanelMouseListener(theSquare, player);
			this.addMouseListener(mouseListener);

			updateView();
		}
	}

	public void updateView()
	{
		// Occupied squares take the icon for the piece's class and team plus its counters; empty
		// squares clear them so the paint code skips piece info.
		if (this.theSquare.hasPiece())
		{
			try
			{
				Piece p = theSquare.getPiece();

				Piece.CharClass cc = p.getCharClass();

				this.pieceIcon = Images.getInstance().getSqIconPiece(cc, p.getTeamNumber() );

				this.strHPMP = p.getStrHPMP();

				this.defendForTurns = p.getDefendForTurns();
				this.statusEffectsPositive = p.hasStatusEffectsPositive();
				this.statusEffectsNegative = p.hasStatusEffectsNegative();
			}
			catch (SquareUnderflowException sue)
			{
				// Any of the three lookup failures is passed to FatalError with this panel as the
				// source.
				FatalError.unexpectedEvent(sue, this, 1);
			}
			catch (UnhandledTeamNumberException utne)
			{
				FatalError.unexpectedEvent(utne, this, 1);
			}
			catch (UnhandledCharClassException ucce)
			{
				FatalError.unexpectedEvent(ucce, this, 1);
			}

		}
		else
		{
			if (this.displayValidMove)
			{
				this.pieceIcon = Images.getInstance().getSqIconValidMove();
			}
			else
			{
				this.pieceIcon = Images.getInstance().getSqIconBlank();
			}

			this.strHPMP = null;
			this.defendForTurns = 0;

			this.statusEffectsPositive = false;
			this.statusEffectsNegative = false;
		}

		// Only queues a paint; the new fields take effect in the next paintComponent.
		this.repaint();
	}

	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							 RenderingHints.VALUE_ANTIALIAS_ON);

		boolean repaintRequired = false;

		// Draw the default pieceicon
		g2.drawImage(pieceIcon.getImage(), 0, 0, this);

		// Draw all Square data (hpmp, defendforturns, etc)
		if (this.theSquare.hasPiece())
		{
			// Both flags false puts the defend icon and the arrows against the right edge.
			drawPieceInfo(g2, false, false);

			for (int r = 0; r < NUMROWS_ANIMATED; r++)
			{
				if (this.animatedStrings[r].isPlaying())
				{
					this.animatedStrings[r].draw(g2);
					repaintRequired = true;
				}
			}
		}

		// Drawn after everything in paintComponent, so it also dims the animations; Swing paints
		// the border after paintComponent, so the border is not dimmed.
		this.drawBlackBox(g2);

		// Schedule a repaint while animations are still playing
		if (repaintRequired && !this.isRepaintScheduled)
		{
			this.scheduler.schedule(new RepaintRunnable(this), 16, TimeUnit.MILLISECONDS);
			this.isRepaintScheduled = true;
		}
	}

	/**
	 * Runs on the scheduler thread; Swing's repaint may be called from any thread, and clearing
	 * the flag first lets the next paint schedule again.
	 */
	public void scheduledRepaint()
	{
		this.isRepaintScheduled = false;
		this.repaint();
	}

	protected boolean isDisplayValidMove()
	{
		return this.displayValidMove;
	}

	/**
	 * isSelf picks the self-highlight colour; every border set here is 1 pixel.
	 */
	protected void setBorderHighlighted(boolean isSelf)
	{
		if (isSelf)
		{
			this.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_BOARDDISPLAY_SQBORDER_HIGHLIGHTSELF, 1));
		}
		else
		{
			this.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_BOARDDISPLAY_SQBORDER_HIGHLIGHT, 1));
		}
	}

	protected void setBorderSelected()
	{
		this.setBorder(BorderFactory.createLineBorder(ColorScheme.GAME_BOARDDISPLAY_SQBORDER_SELECTED, 1));
	}

	protected void setDisplayValidMove(boolean isValidMove)
	{
		if (this.displayValidMove != isValidMove)
		{
			this.displayValidMove = isValidMove;
			this.updateView();
		}
	}

	// Plays the text in a free animation row, or in the most faded one
	protected void setAnimatedText(String text, Color color)
	{
		// Find an available String
		int row = -1;
		// The first idle row in index order wins.
		for (int r = 0; r < NUMROWS_ANIMATED; r++)
		{
			if (!this.animatedStrings[r].isPlaying())
			{
				row = r;
				break;
			}
		}

		// If none found, find one which hasn't been played recently
		if (row == -1)
		{
			row = 0;
			float minAlpha = this.animatedStrings[row].getAlpha();

			for (int r = 1; r < NUMROWS_ANIMATED; r++)
			{
				float alpha = this.animatedStrings[r].getAlpha();
				if (alpha < minAlpha)
				{
					minAlpha = alpha;
					row = r;
				}
			}
		}

		// Set animation
		this.animatedStrings[row].setFontColor(color);
		this.animatedStrings[row].setTextAndPlayFromStart(text);
	}

	private void drawBlackBox(Graphics2D g2)
	{
		g2.setColor(new Color(0, 0, 0, this.blackBoxAlpha));
		g2.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

	/**
	 * A true flag puts that element at the left edge instead of the right.
	 */
	private void drawPieceInfo(Graphics2D g2, boolean defendIconAlignLeft, boolean statusEffectsAlignLeft)
	{
		// Draw defendforturns icon + text
		if (this.defendForTurns > 0)
		{
			int w = this.imgDefend.getIconWidth();
			int h = this.imgDefend.getIconHeight();
			// Bottom edge with a 1-pixel inset: a 16-pixel-high icon on a 64-pixel panel gets y =
			// 64 - 16 - 1 = 47.
			int y = getHeight() - h - 1;
			int x;

			if (defendIconAlignLeft)
			{
				x = 1;
			}
			else
			{
				x = getWidth() - w - 1;
			}

			g2.drawImage(this.imgDefend.getImage(), x, y, w, h, this);

			drawPieceDefendForTurns(g2, new Rectangle(x, y, w, h));
		}

		if (this.statusEffectsPositive || this.statusEffectsNegative)
		{
			// Draw the status effect arrows above the defend icon
			int w = this.imgArrowUp.getIconWidth();
			int h = this.imgArrowUp.getIconHeight();
			// With two arrows, the up arrow is on the left; right-aligned on a 64-wide panel with
			// 8-wide arrows, xRight = 54 and xLeft = 46.
			int y = getHeight() - this.imgDefend.getIconHeight() - h;

			// Draw one up and one down
			if (this.statusEffectsPositive && this.statusEffectsNegative)
			{
				int xLeft;
				int xRight;

				if (statusEffectsAlignLeft)
				{
					xLeft = 2;
					xRight = xLeft + w;
				}
				else
				{
					xRight = getWidth() - w - 2;
					xLeft = xRight - w;
				}

				g2.drawImage(this.imgArrowUp.getImage(), xLeft, y, w, h, this);
				g2.drawImage(this.imgArrowDown.getImage(), xRight, y, w, h, this);
			}

			// Just draw one up/down accordingly
			else
			{
				int x;
				if (statusEffectsAlignLeft)
				{
					x = 2;
				}
				else
				{
					x = getWidth() - w - 2;
				}

				if (statusEffectsPositive)
				{
					g2.drawImage(this.imgArrowUp.getImage(), x, y, w, h, this);
				}
				else
				{
					g2.drawImage(this.imgArrowDown.getImage(), x, y, w, h, this);
				}
			}
		}

		// Draw hpmp
		if (!Config.isDebugModeHideSqHPMP())
		{
			drawPieceHPMP(g2);
		}
	}

	/**
	 * Centres the count inside the icon rectangle; drawString takes a baseline, so the ascent is
	 * added to the top of the centred text box.
	 */
	private void drawPieceDefendForTurns(Graphics2D g2, Rectangle boundary)
	{
		String s = "" + this.defendForTurns;

		g2.setFont(FONT_DEFENDFORTURNS);

		g2.setColor(ColorScheme.GAME_BOARDDISPLAY_SQDEFENDFORTURNS);

		FontMetrics fm = g2.getFontMetrics(g2.getFont());
		Rectangle2D rect = fm.getStringBounds(s, g2);

		int w = (int)rect.getWidth();
		int h = (int)rect.getHeight();

		int x = boundary.x + (boundary.width - w) / 2;
		int y = boundary.y + (boundary.height - h) / 2  + fm.getAscent();

		g2.drawString(s, x, y);
	}

	/**
	 * Centred horizontally with the baseline at the ascent, so the text's top meets the panel's
	 * top edge.
	 */
	private void drawPieceHPMP(Graphics2D g2)
	{
		g2.setFont(FONT_HPMP);
		g2.setColor(ColorScheme.GAME_BOARDDISPLAY_SQHPMP);

		FontMetrics fm = g2.getFontMetrics(g2.getFont());
		Rectangle2D rect = fm.getStringBounds(this.strHPMP, g2);

		int w = (int)rect.getWidth();

		int x = (getWidth() - w) / 2;

		g2.drawString(this.strHPMP, x, fm.getAscent());
	}

	/**
	 * Bound to one player for its life; setPlayer replaces the whole listener. Each instance makes
	 * its own GameSquareHandler. Click, enter and exit are forwarded with that player; press and
	 * release are ignored.
	 */
	class SquarePanelMouseListener implements MouseListener
	{
		private GameSquareHandler io;
		private Player currentPlayer;

		public SquarePanelMouseListener(Square square, Player player)
		{
			this.io = new GameSquareHandler(square);
			this.currentPlayer = player;
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			this.io.squareClicked(this.currentPlayer);
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			this.io.squareEntered(this.currentPlayer);
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			this.io.squareExited(this.currentPlayer);
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
		}
	}

	/**
	 * Run on the scheduler thread; its only job is to call scheduledRepaint on the panel it holds.
	 */
	class RepaintRunnable implements Runnable
	{
		private SquarePanel theSquarePanel;

		public RepaintRunnable(SquarePanel theSquarePanel)
		{
			this.theSquarePanel = theSquarePanel;
		}

		@Override
		public void run()
		{
			this.theSquarePanel.scheduledRepaint();
		}
	}
}
