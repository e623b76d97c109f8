package presentation;

import core.ColorScheme;
import core.FatalError;

import domain.Action;
import domain.Game;
import domain.GameSetup;
import domain.Player;
import domain.Team;

import exceptions.InitGameException;
import exceptions.InvalidTeamNumberException;
import exceptions.SquareException;
import exceptions.UnhandledTeamNumberException;

import io.GameActionHandler;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

import presentation.game.LHSPanel;
import presentation.game.RHSPanel;
import presentation.game.TopPanel;
import presentation.game.actioninfo.ActionInfoFacade;
import presentation.game.battlelog.BattleLogFacade;
import presentation.game.boarddisplay.BoardDisplayFacade;
import presentation.game.topbar.TopBarFacade;

/**
 * The game screen. The top bar sits in NORTH, and CENTER holds either the two-column main panel or
 * the maximized battle log, never both.
 */
public class GamePanel extends JPanel
{
    private Game theGame;
    private TopPanel topPanel;
    private LHSPanel lhsPanel;
    private RHSPanel rhsPanel;
    private JPanel mainPanel;

    public GamePanel(GameSetup gameSetup)
    {
        try
        {
            this.theGame = new Game(gameSetup);
            // The action handler gets the same Game instance that the panels display.
            GameActionHandler.getInstance().setGame(this.theGame);
        }
        catch(InitGameException ige)
        {
            FatalError.unexpectedEvent(ige, this, 1);
        }

        setLayout(new BorderLayout());

        setBackground(ColorScheme.FRAME_BG);

        topPanel = new TopPanel();
        // One row with two equal columns and no gaps. The left panel is added first, so it takes
        // the left column.
        mainPanel = new JPanel(new GridLayout(1, 2, 0, 0));
        mainPanel.setBackground(ColorScheme.FRAME_BG);

        lhsPanel = new LHSPanel();
        // The right panel needs the game, so it can only be built after the game exists.
        rhsPanel = new RHSPanel(this.theGame);

        mainPanel.add(lhsPanel);
        mainPanel.add(rhsPanel);

        add(topPanel, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);

        //set up the topPanel and actionPanel for a new turn
        setGameNewTurn();
    }

    public Game getGame()
    {
        return(this.theGame);
    }

    public boolean isBattleLogMaximized()
    {
        // The maximized state is read from which panel is in the hierarchy, not from a flag. The
        // two switch methods keep these queries consistent.
        return(isAncestorOf(BattleLogFacade.getInstance().getMaxmimizedPanel()));
    }

    public boolean isBattleLogRestored()
    {
        return(isAncestorOf(mainPanel));
    }

    public void updatePlayerActionState()
    {
        // The player is read once, so the action panel and the board act on the same player.
        Player currentPlayer = this.theGame.getCurrentPlayer();

        //update the action state of the action panel
        ActionInfoFacade.getInstance().updatePlayerActionState(currentPlayer);

        //account for the change in action state
        try
        {
            //set the valid moves on the board display panel
            if (currentPlayer.getActionState() == Action.State.Move)
            {
                // Valid moves are shown only in the Move state, starting from the player's current
                // square. Any other state clears them.
                BoardDisplayFacade.getInstance().showValidMoves(currentPlayer.getCurrentSquare());
            }
            //clr the set valid moves on the board display panel
            else
            {
                BoardDisplayFacade.getInstance().clrValidMoves();
            }
        }
        catch(SquareException se)
        {
            FatalError.unexpectedEvent(se, this, 1);
        }
    }

    public void setGameInProgress()
    {
        //set the game in progress on the action panel
        ActionInfoFacade.getInstance().setGameInProgress(true);

        //add in a dummy battle log entry for the current team
        BattleLogFacade.getInstance().addEntryActionPerformed(this.theGame.getCurrentPlayerTeamName(), "");
    }

    public void setGameNextTurnIn(int seconds)
    {
        //set the game wait on the top bar
        TopBarFacade.getInstance().setGameWait(seconds);

        //reset the action panel
        ActionInfoFacade.getInstance().reset();

        //set waiting for next turn on the board display panel
        BoardDisplayFacade.getInstance().setWaitingForNextTurn();
    }

    public void setGameNewTurn()
    {
        try
        {
            //update and show the topPanel for the current moving team
            TopBarFacade.getInstance().setGameTurn(this.theGame.getCurrentPlayer());

            //set the action panel for a new turn
            ActionInfoFacade.getInstance().newTurn();

            //update the turn number and set the current move on the board display panel
            BoardDisplayFacade.getInstance().setTurn(this.theGame.getTurnNumberString(), this.theGame.getCurrentPlayer());
        }
        catch(UnhandledTeamNumberException utne)
        {
            FatalError.unexpectedEvent(utne, this, 1);
        }
    }

    public void setGameOver(int winnerTeamNumber, String winnerTeamName)
    {
        //0 is a draw game, 1 and 2 are the team numbers
        if (winnerTeamNumber != 0 && winnerTeamNumber != 1 && winnerTeamNumber != 2)
        {
            String message = "GamePanel::setGameOver method preconditions failed.";
            FatalError.unexpectedEvent(new InvalidTeamNumberException(message), this, 2);
        }

        // 0 means a draw and has no team to look up. The winner name is still passed to the board
        // display below.
        if (winnerTeamNumber == 0)
        {
            //show the draw game banner on the top bar
            TopBarFacade.getInstance().setGameOverDrawGame();
        }
        else
        {
            try
            {
                //get a reference to the team for convenience
                Team winnerTeam = this.theGame.getTeamByNumber(winnerTeamNumber);

                //set the winner of the game on the top bar
                TopBarFacade.getInstance().setGameOverWinner(winnerTeam);
            }
            catch(InvalidTeamNumberException itne)
            {
                FatalError.unexpectedEvent(itne, this, 1);
            }
            catch(UnhandledTeamNumberException utne)
            {
                FatalError.unexpectedEvent(utne, this, 1);
            }
        }

        //indicate the game is over on the action panel
        ActionInfoFacade.getInstance().setGameInProgress(false);

        //show the game over panel on the board display panel
        BoardDisplayFacade.getInstance().setGameOver(winnerTeamNumber, winnerTeamName);

        //update the board display panel
        rhsPanel.updateBoardDisplayPanel();

        //validate the panel to show the changes
        validate();
    }

    public void setBattleLogMaximized()
    {
        // The main panel is removed rather than just covered. BorderLayout lays out only one
        // CENTER component, and isBattleLogRestored checks whether the main panel is in the
        // hierarchy. Validate lays the panel out again, and repaint draws the swapped area.
        remove(mainPanel);
        add(BattleLogFacade.getInstance().getMaxmimizedPanel(), BorderLayout.CENTER);
        validate();
        repaint();
    }

    public void setBattleLogRestored()
    {
        // This reverses setBattleLogMaximized, so the main panel is again the only CENTER
        // component.
        remove(BattleLogFacade.getInstance().getMaxmimizedPanel());
        add(mainPanel, BorderLayout.CENTER);
        validate();
        repaint();
    }
}
