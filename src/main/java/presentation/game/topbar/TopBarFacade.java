/*
 * Single shared entry point through which the rest of the program drives the game's top bar. It
 * owns one TopBarPanel, forwards status changes and options-button highlight requests to it, and
 * hands the panel out so it can be placed in a window.
 */
package presentation.game.topbar;

import domain.Player;
import domain.Team;

import exceptions.UnhandledTeamNumberException;

import javax.swing.JPanel;

public class TopBarFacade
{
    // =========================================================================
    // Public Class Methods
    // =========================================================================

    public static synchronized TopBarFacade getInstance()
    {
        // Created lazily on the first call; the method is synchronized so that concurrent first
        // calls build only one instance and, with it, one panel and its child panels.
        if (instance == null)
        {
            instance = new TopBarFacade();
        }
        return instance;
    }
    
    // =========================================================================
    // Instance Fields
    // =========================================================================

    // Reference to the top bar panel.
    private TopBarPanel topBarPanel = new TopBarPanel();

    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor.
     */
    private TopBarFacade()
    {
    }

    // =========================================================================
    // Public Instance Methods
    // =========================================================================

    public void clrOptionsButtonHighlight()
    {
        // Has the same effect as setOptionsButtonHighlighted(false).
        topBarPanel.getOptionsButtonPanel().setHighlight(false);
    }
    
    public JPanel getPanel()
    {
        return topBarPanel;
    }
    
    public boolean isMouseInOptionsButtonPanel()
    {
        // Gives false when the pointer is outside the bar altogether.
        return this.topBarPanel.getOptionsButtonPanel().isMouseInPanel();
    }
    
    public void setGameOverDrawGame()
    {
        this.topBarPanel.setGameOverDrawGame();
    }
    
    public void setGameOverWinner(Team winnerTeam) throws UnhandledTeamNumberException
    {
        this.topBarPanel.setGameOverWinner(winnerTeam);
    }
    
    public void setGameTurn(Player currentPlayer) throws UnhandledTeamNumberException
    {
        this.topBarPanel.setGameTurn(currentPlayer);
    }
    
    public void setGameWait(int nextTurnInSeconds)
    {
        this.topBarPanel.setGameWait(nextTurnInSeconds);
    }
    
    public void setOptionsButtonHighlighted(boolean b)
    {
        this.topBarPanel.getOptionsButtonPanel().setHighlight(b);
    }

    // =========================================================================
    // Private Class Properties
    // =========================================================================

    // Reference to static instance.
    private static TopBarFacade instance;
}
