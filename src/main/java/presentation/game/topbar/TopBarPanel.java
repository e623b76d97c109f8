/*
 * Lays out the top bar as a horizontal strip with a spacer on the west, the status message in the
 * center and the options button on the east. Each setGame method colours this panel and then
 * forwards to the status panel, which colours itself too. As a result, the transparent side areas
 * and the message area share one colour.
 */
package presentation.game.topbar;

import core.ColorScheme;

import domain.Player;
import domain.Team;

import exceptions.UnhandledTeamNumberException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class TopBarPanel extends JPanel
{
    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor.
     */
    protected TopBarPanel()
    {
        // Instance fields are initialized before this body runs, so both child panels already
        // exist when they are added below.
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        
        // Create components; the west strut balances the options button on the east.
        JPanel westPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        westPanel.setOpaque(false);
        // A strut as wide as the options button keeps the message centered across the whole bar:
        // 24 + 974 + 24 = 1022 pixels.
        westPanel.add(Box.createHorizontalStrut(OptionsButtonPanel.PREFERRED_WIDTH));

        this.add(westPanel, BorderLayout.WEST);
        this.add(statusMsgPanel, BorderLayout.CENTER);
        this.add(optionsButtonPanel, BorderLayout.EAST);

    }

    // =========================================================================
    // Public Instance Methods
    // =========================================================================

    public OptionsButtonPanel getOptionsButtonPanel()
    {
        return optionsButtonPanel;
    }

    public StatusMsgPanel getStatusMsgPanel()
    {
        return statusMsgPanel;
    }
    
    public void setGameOverDrawGame()
    {
        // The bar must be coloured here as well as in the status panel, because the spacer and the
        // options button are transparent and show this panel's background.
        this.setBackground(ColorScheme.TEAM0);
        this.statusMsgPanel.setGameOverDrawGame();
    }
    
    public void setGameOverWinner(Team winnerTeam) throws UnhandledTeamNumberException
    {
        this.setBackground(winnerTeam.getColor());
        this.statusMsgPanel.setGameOverWinner(winnerTeam);
    }
    
    public void setGameTurn(Player currentPlayer) throws UnhandledTeamNumberException
    {
        this.setBackground(currentPlayer.getTeamColor());
        this.statusMsgPanel.setGameTurn(currentPlayer);
    }
    
    public void setGameWait(int nextTurnInSeconds)
    {
        this.setBackground(ColorScheme.TEAM0);
        this.statusMsgPanel.setGameWait(nextTurnInSeconds);
    }
    
    // =========================================================================
    // Protected Instance Methods
    // =========================================================================

    // Default size of top panel.
    protected static final int PREFERRED_WIDTH = 1022;
    /**
     * Matches the 28-pixel height of both child panels.
     */
    protected static final int PREFERRED_HEIGHT = 28;
    
    // =========================================================================
    // Private Instance Properties
    // =========================================================================

    private StatusMsgPanel statusMsgPanel = new StatusMsgPanel();
    
    private OptionsButtonPanel optionsButtonPanel = new OptionsButtonPanel();

}
