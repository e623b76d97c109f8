package presentation.game.boarddisplay;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;

import exceptions.InvalidTeamNumberException;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Displays the game over with a particular winner.  Team colors help indicate the winner.
 *
 */
public class GameOverPanel extends JPanel
{
    private BBLabel gameOverLabel;
    private BBLabel winnerLabel1;
    private BBLabel winnerLabel2;
    private BBLabel proceedLabel;
    /**
     * When false, a winning team is shown in the neutral TEAM0 colour, the same as a draw.
     */
    private static final boolean SHOW_WINNER_IN_TEAM_COLOR = true;

    // ********************************************
    // *** private static utility method for GUI construction ***
    
    /**
     * Creates and configures a label.
     * @param text will be displayed in the label.
     * @param fgColor indicates the forground color of the label.
     * @param fontSize indicates the font size of the text in the label.
     */
    private static BBLabel createLabel(String text, Color fgColor, float fontSize)
    {
        BBLabel label = new BBLabel(text, SwingConstants.CENTER);
        // The label is made opaque so that its FRAME_BG background is actually painted.
        label.setOpaque(true);
        label.setBackground(ColorScheme.FRAME_BG);
        label.setForeground(fgColor);
        label.setFontSize(fontSize);
        return label;
    }
    
    /**
     * Wraps the specified label in a wrapping panel with glue.
     * By wrapping the label in a wrapping panel, the label width (by itself) won't dominate the
     * layout.  Lateral box glue will keep the label centered.
     * @param label will be wrapped.
     * @return a panel containing the specified label with glue.
     */
    private static JPanel wrapLabelInPanelWithGlue(BBLabel label)
    {
        // create wrapping panel
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        p.setBackground(ColorScheme.FRAME_BG);
        
        // put glue around label        
        p.add(Box.createHorizontalGlue());
        p.add(label);
        p.add(Box.createHorizontalGlue());
        
        // return wrapping panel
        return p;
    }

    // ********************************************
    
    /**
     * Constructor 
     */
    public GameOverPanel()
    {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBackground(ColorScheme.FRAME_BG);

        gameOverLabel = createLabel("Game Over", ColorScheme.TEAM0, 48f);
        winnerLabel1 = createLabel("DRAW GAME", ColorScheme.TEAM0, 24f);
        winnerLabel2 = createLabel("WINS!", ColorScheme.TEAM0, 24f);
        proceedLabel = createLabel("[ Press Enter to Return to Main Menu ]", ColorScheme.TEAM0, 14f);
        
        // The panel starts in the one-line draw layout. winnerLabel2 exists but is not shown until
        // a team wins.
        setWinnerMultiLine(false);
    }
    
    /**
     * Set the Panel's color and text for the Game Over message.
     * @param teamNumber indicates the winning team (i.e. 0, 1 or 2).
     * @param teamName indicates this team's name to be displayed (e.g. "Team 1", "Team 2").
     */
    public void setWinner(int teamNumber, String teamName)
    {
        // Valid values are 0 for a draw, and 1 or 2 for a winning team.
        if(teamNumber != 0 && teamNumber != 1 && teamNumber != 2)
        {
            String message = "GameOverPanel::setWinner method preconditions failed.";
            FatalError.unexpectedEvent((new InvalidTeamNumberException(message)), this, 2);           
        }

        
        if(teamNumber == 0)
        {
            // draw game
            winnerLabel1.setForeground(ColorScheme.TEAM0);
            // The text is restored because an earlier win may have replaced it with a team name on
            // this same panel.
            winnerLabel1.setText("DRAW GAME");
            setWinnerMultiLine(false);
        }
        else
        {
            // a team won, display in team color if permitted
            Color teamColor = SHOW_WINNER_IN_TEAM_COLOR ? (teamNumber == 1 ? ColorScheme.TEAM1 : ColorScheme.TEAM2) : ColorScheme.TEAM0;
            winnerLabel1.setForeground(teamColor);
            winnerLabel2.setForeground(teamColor);
            // The team name goes on the first line and the fixed "WINS!" on the second, e.g. "Team
            // 1" above "WINS!".
            winnerLabel1.setText(teamName);
            setWinnerMultiLine(true);
        }
    }

    /**
     * Builds the GUI for the GameOver display.
     * @param multiLine indicates whether two lines should be displayed.  This implementation 
     *   displays one line if false and two lines if true.
     */
    private void setWinnerMultiLine(boolean multiLine)
    {
        // The layout is rebuilt from scratch on every call, so switching between one and two lines
        // never leaves duplicate labels behind.
        removeAll();
        
        // vertical glue for centering the GUI 
        this.add(Box.createVerticalGlue());
        
        // "Game Over" label
        this.add(wrapLabelInPanelWithGlue(gameOverLabel));

        // spacing between game over and winner labels        
        this.add(Box.createVerticalStrut(14));
        
        // "DRAW GAME" label and optional "<winner> WINS!" label
        this.add(wrapLabelInPanelWithGlue(winnerLabel1));
        if(multiLine)
        {
            this.add(wrapLabelInPanelWithGlue(winnerLabel2));
        }            

        // spacing between winner and bottom labels
        this.add(Box.createVerticalStrut(21));

        // "[ Press Enter to Return to Main Menu ]" label
        this.add(wrapLabelInPanelWithGlue(proceedLabel));

        // vertical glue for centering the GUI
        this.add(Box.createVerticalGlue());

        this.repaint();
    }
    
}
