/*
 * Draws one centered line of status text in the top bar and, between turns, counts down to the
 * next turn. The draw, winner and turn setters store the text and background and stop any
 * countdown by zeroing countDownSec. setGameWait instead records a start time and a number of
 * seconds, and paintComponent works out the seconds remaining from the clock on each paint. While
 * counting, each paint schedules one repaint 16 ms ahead on a single-thread scheduler, with
 * isRepaintScheduled keeping only one pending. When the count runs out, paint schedules
 * GameActionHandler's newTurn instead.
 */
package presentation.game.topbar;

import core.BBLabel;
import core.ColorScheme;

import domain.Player;
import domain.Team;

import exceptions.UnhandledTeamNumberException;

import io.GameActionHandler;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;

public class StatusMsgPanel extends JPanel
{
    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor.
     */
    public StatusMsgPanel()
    {
        // Only the size is set here; the background colour comes from the setters, and the text
        // stays unset until a setter or a countdown paint assigns it.
        this.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        
        updateView();
    }
    
    // =========================================================================
    // Public Instance Methods
    // =========================================================================

    public void updateView()
    {
        this.repaint();
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // 1. If a countdown time is set, this means we need to do a NewTurnRunnable, or
        // repaint, after the countdown has finished.
        if (countDownSec > 0)
        {
            // Remaining time comes from the wall clock, not from counting frames, so late or
            // skipped paints cause no drift: with a 5-second wait and 2400 ms elapsed, secElapsed
            // is 2 and "Next turn in 3 ..." is shown.
            long msecElapsed = (new Date()).getTime() - this.msecBegin;
            int secElapsed = (int)(msecElapsed / 1000);
            int secRemaining = countDownSec - secElapsed;
            
            // a. Calling newTurn if the countdown is finished.
            if (secRemaining <= 0)
            {
                // Zeroing the count first means the new-turn task is scheduled only once, even if
                // more paints arrive before it runs; the frame in which the countdown ends draws
                // no text.
                countDownSec = 0;
                scheduler.schedule(new NewTurnRunnable(), 16, TimeUnit.MILLISECONDS);
            }
            else
            {
                // b. Begin or continue repainting at 60 fps.
                this.setStatusMsg("Next turn in " + secRemaining + " ...");
                this.drawStatusMsg(g2);
                
                // c. Begin repainting at 60 fps if repaint is not scheduled, otherwise do not
                // keep doing this.
                if (isRepaintScheduled == false)
                {
                    // 16 ms gives about 60 paints per second. The flag allows at most one pending
                    // repaint task, because other repaints also enter paintComponent and would
                    // otherwise each queue another.
                    scheduler.schedule(new RepaintRunnable(this), 16, TimeUnit.MILLISECONDS);
                    isRepaintScheduled = true;
                }
            }
        }
        else
        {
            this.drawStatusMsg(g2);
        }
    }
    
    public void scheduledRepaint()
    {
        // The flag is cleared before the paint is requested so that the next paintComponent may
        // schedule the following tick.
        isRepaintScheduled = false;
        this.repaint();
    }
    
    public void setGameOverDrawGame()
    {
        // Zeroing countDownSec stops a running countdown; a repaint task that is already queued
        // still runs, but the paint it causes just draws the message.
        countDownSec = 0;
        this.setBackground(ColorScheme.TEAM0);
        this.setStatusMsg("Game Over: Draw Game");
        updateView();
    }
    
    public void setGameOverWinner(Team winnerTeam) throws UnhandledTeamNumberException
    {
        countDownSec = 0;
        this.setBackground(winnerTeam.getColor());
        this.setStatusMsg("Game Over: " + winnerTeam.getName() + " Wins!");
        
        updateView();
    }
    
    public void setGameTurn(Player currentPlayer) throws UnhandledTeamNumberException
    {
        countDownSec = 0;
        this.setBackground(currentPlayer.getTeamColor());
        this.setStatusMsg(currentPlayer.getTeamName() + ": It is now your turn");
        
        updateView();
    }
    
    public void setGameWait(int nextTurnInSeconds)
    {
        // paintComponent measures elapsed time from this timestamp, so each call restarts the
        // countdown from the full number of seconds; a value of zero or less starts no countdown
        // and the previous text is drawn again.
        this.msecBegin = (new Date()).getTime();
        this.countDownSec = nextTurnInSeconds;
        this.setBackground(ColorScheme.TEAM0);
        
        updateView();
    }

    // =========================================================================
    // Protected Instance Methods
    // =========================================================================

    protected static final int PREFERRED_WIDTH = 974;
    /**
     * 974 is the bar's 1022-pixel width minus the two 24-pixel side areas in TopBarPanel.
     */
    protected static final int PREFERRED_HEIGHT = 28;

    // =========================================================================
    // Private Instance Methods
    // =========================================================================

    private void drawStatusMsg(Graphics2D g2)
    {
        // Draw text centered on both axes, using the string bounds at the given font.
        g2.setColor(ColorScheme.GAME_TOPBAR_STATUSMSG_FG);
        g2.setFont(FONT_STATUSMSG);
        FontMetrics fm = g2.getFontMetrics(g2.getFont());
        Rectangle2D rect = fm.getStringBounds(statusMsg, g2);

        int w = (int)rect.getWidth();
        int h = (int)rect.getHeight();

        int x = (this.getWidth() - w) / 2;
        // Adding the ascent turns a top edge into a baseline for drawString. For example, at
        // 974×28 a 300-by-16 pixel string gets x = 337 and y = 6 plus the ascent.
        int y = (this.getHeight() - h) / 2 + fm.getAscent();

        g2.drawString(statusMsg, x, y);
    }
    
    private void setStatusMsg(String text)
    {
        this.statusMsg = text;
    }
    
    // =========================================================================
    // Private Instance Properties
    // =========================================================================
    
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    
    private String statusMsg;
    /**
     * Wall-clock milliseconds taken when setGameWait was called; read only while countDownSec is
     * above zero.
     */
    private long msecBegin;
    /**
     * Above zero only while a countdown is running.
     */
    private int countDownSec = 0;
    /**
     * True from the time a RepaintRunnable is scheduled until scheduledRepaint runs it.
     */
    private boolean isRepaintScheduled = false;

    // =========================================================================
    // Protected Class Properties
    // =========================================================================

    private static final Font FONT_STATUSMSG = BBLabel.getBaseFont().deriveFont(Font.BOLD, 14f);
    
    // =========================================================================
    // Private Class Properties
    // =========================================================================

    class RepaintRunnable implements Runnable
    {
        // =====================================================================
        // Instance Fields (Private)
        // =====================================================================

        private StatusMsgPanel theStatusMsgPanel;

        // =====================================================================
        // Constructors
        // =====================================================================

        /**
         * Constructor.
         */
        public RepaintRunnable(StatusMsgPanel theTopPanel)
        {
            this.theStatusMsgPanel = theTopPanel;
        }

        // =====================================================================
        // Public Methods (Overriding Abstract)
        // =====================================================================

        public void run()
        {
            // Runs on the scheduler thread and goes through scheduledRepaint so that the pending
            // flag is cleared.
            this.theStatusMsgPanel.scheduledRepaint();
        }
    }

    class NewTurnRunnable implements Runnable
    {
        // =====================================================================
        // Constructors
        // =====================================================================

        /**
         * Constructor.
         */
        public NewTurnRunnable()
        {
        }

        // =====================================================================
        // Public Methods (Overriding Abstract)
        // =====================================================================

        // Calls new turn to change the turn from a waiting state to the current player after
        // waiting number of seconds countDownSec.
        public void run()
        {
            // Runs on the scheduler thread once the countdown has run out.
            GameActionHandler.getInstance().newTurn();
        }

    }

}
