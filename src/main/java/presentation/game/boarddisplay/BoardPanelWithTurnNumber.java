package presentation.game.boarddisplay;

import core.BBLabel;
import core.ColorScheme;
import core.FatalError;

import domain.Player;

import exceptions.UnhandledTeamNumberException;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Provides a turn number and a border around a BoardPanelWithThinBorder.
 *
 */
public class BoardPanelWithTurnNumber extends JPanel
{
    // GUI components
    private BBLabel turnLabel;
    private JPanel teamBorderPanel;

    // configuration
    private static final int TEAM_BORDER_THICKNESS = 5;
    
    /**
     * Constructor
     * @param boardPanelWithThinBorder will added to this BoardPanelWithTurnNumber.
     */
    protected BoardPanelWithTurnNumber(BoardPanelWithThinBorder boardPanelWithThinBorder)
    {
        // The panel shows turn 0 inside the neutral TEAM0 border until setTurn is first called.
        turnLabel = new BBLabel("Turn #: 0", SwingConstants.CENTER);
        
        teamBorderPanel = new JPanel();
        
        this.setLayout(new BorderLayout());

        teamBorderPanel.setBackground(ColorScheme.GAME_BOARDDISPLAY_BG);
        teamBorderPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.TEAM0, TEAM_BORDER_THICKNESS));
        // teamBorderPanel keeps JPanel's default FlowLayout, which centres the board at its
        // preferred size inside the team-coloured border.
        teamBorderPanel.add(boardPanelWithThinBorder);

        turnLabel.setOpaque(true);
        turnLabel.setBackground(ColorScheme.GAME_BOARDDISPLAY_BG);
        turnLabel.setForeground(ColorScheme.GAME_BOARDDISPLAY_TURNNUM);
        turnLabel.setFontStyle(Font.BOLD);

        this.add(teamBorderPanel, BorderLayout.NORTH);
        this.add(turnLabel, BorderLayout.SOUTH);
    }

    /**
     * Sets the turn number and border based on the specified parameters.
     * @param turnNumberString a String representing the turn number (e.g. "Turn #: 0")
     * @param currentPlayer as the player whose turn it is.
     */
    public void setTurn(String turnNumberString, Player currentPlayer)
    {
        try
        {
            turnLabel.setText(turnNumberString);
            // A new border is created on each turn because a line border's colour is fixed when
            // the border is built.
            teamBorderPanel.setBorder(BorderFactory.createLineBorder(
                    currentPlayer.getTeamColor(), TEAM_BORDER_THICKNESS));
        }
        catch(UnhandledTeamNumberException utne)
        {
            // getTeamColor throws for a team number it does not handle. By then the label already
            // shows the new turn text, but the border keeps the previous colour.
            FatalError.unexpectedEvent(utne, this, 1);
        }
    }
    
    /**
     * Informs this BoardPanel that it is waiting for the next turn.
     */
    public void setWaitingForNextTurn()
    {
        // display neutral (i.e. non-team) color border until the next turn
        teamBorderPanel.setBorder(BorderFactory.createLineBorder(ColorScheme.TEAM0, TEAM_BORDER_THICKNESS));
    }
}
