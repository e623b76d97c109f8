package io;

import core.BBOptionPane;
import core.ButtonLabel;
import core.FatalError;

import domain.Board;
import domain.Game;
import domain.GameSetup;

import exceptions.UnhandledMenuItemException;

import presentation.MenuPanel;
import presentation.TheFrame;
import presentation.menu.ContentPanel;
import presentation.menu.gamemenu.GameMenuContentPanel;
import presentation.menu.mainmenu.MainMenuContentPanel;

/****************************************************
 * Contains the Menu action logic for the different menu actions as a whole instead of implemented into each menu panel.
 ***************************************************/
public class MenuActionHandler {
	
	// Attributes
	private static MenuActionHandler instance = null;
	
	
	// Operations
	/**
	 * Singleton get instance operation.
	 * @return The singleton instance.
	 */
	public static synchronized MenuActionHandler getInstance() {
		// The instance is created on first use. The method is synchronized so concurrent first
		// calls still produce one instance.
		if (instance == null) instance = new MenuActionHandler();
		return instance;
	}
	/**
	 * Private constructor.
	 */
	private MenuActionHandler() {
	}
	/**
	 * Handles the main menu menu item action clicked operation.
	 * Changes the TheFrame class' menu content to the correct selection.
	 * @param menuItem Menu item selected.
	 */
	public void mainMenuActionClicked(MainMenuContentPanel.MenuItem menuItem) {
		switch (menuItem) {
		case PlayNewGame:
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.PlayNewGame);
			break;
		case HowToPlay:
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.HowToPlay);
			break;
		case Credits:
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.Credits);
			break;
		case Exit:
			// This terminates the JVM with status 0, so the break after it is never reached.
			System.exit(0);
			break;
		default:
			String message = "MenuActionHandler::mainMenuActionClicked menuItem=" + menuItem.toString() + " is unhandled.";
			FatalError.unexpectedEvent(new UnhandledMenuItemException(message), this, 2);
		}
	}
	/**
	 * Handles the pause menu menu item action clicked operation.
	 * Changes the TheFrame class' menu content to the correct selection.
	 * @param menuItem Menu item selected.
	 */
	public void gameMenuActionClicked(GameMenuContentPanel.MenuItem menuItem) {
		switch (menuItem) {
		case ResumeGame:
			TheFrame.getInstance().showGame();
			// Resetting the pause menu's content panel after showing the game means it opens in
			// its initial state next time.
			TheFrame.getInstance().getMenuPanel().getContentPanel().reset();
			break;
		case QuitGame:
			TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.MainMenu);
			break;
		default:
			String message = "MenuActionHandler::gameMenuActionClicked menuItem=" + menuItem.toString() + " is unhandled.";
			FatalError.unexpectedEvent(new UnhandledMenuItemException(message), this, 2);
		}
	}
	/**
	 * Starts a game.
	 * @param gameMode Game mode.
	 * @param boardType Board type.
	 * @param startingPlayerTeamNumber Starting player team number.
	 * @param team1Name Team 1 name.
	 * @param team2Name Team 2 name.
	 */
	public void startGame(Game.Mode gameMode, Board.Type boardType, int startingPlayerTeamNumber, String team1Name, String team2Name) {
		// set loading so the hourglass cursor is showing for the loading phase
		TheFrame.getInstance().setLoading(true);
		
		GameSetup gameSetup = new GameSetup();
		gameSetup.setGameMode(gameMode);
		gameSetup.setBoardType(boardType);
		gameSetup.setStartingPlayerTeamNumber(startingPlayerTeamNumber);
		gameSetup.setTeamName(1, team1Name);
		gameSetup.setTeamName(2, team2Name);
		// initGame must come before getGamePanel().getGame() below, which reads the newly created
		// game.
		TheFrame.getInstance().initGame(gameSetup);
		TheFrame.getInstance().showGame();
		TheFrame.getInstance().getMenuPanel().getContentPanel().reset();
		TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.GameMenu);
		
		// end the loading phase
		TheFrame.getInstance().setLoading(false);
		
		// show the starting player popup before starting the game
		Game theGame = TheFrame.getInstance().getGamePanel().getGame();
		String startingPlayerTeamName = theGame.getCurrentPlayerTeamName();
		String title, message;
		// Starting team number 0 means a random start. The team name is read from the game after
		// setup, so it names the team that was actually chosen.
		if (startingPlayerTeamNumber == 0) title = "Random Player Starts";
		else title = "Team " + startingPlayerTeamNumber + " Starts";
		if (startingPlayerTeamNumber == 0) message = startingPlayerTeamName + " has been randomly selected";
		else message = startingPlayerTeamName + " was selected";
		message += " as the starting player.\nLet the battle begin!";
		// The starting-player dialog appears before setGameInProgress. Until that call, an exit
		// event still leads to the home page rather than the game menu.
		BBOptionPane.showBBInformationMessageDialog(message, title);
		
		// now it officially starts and the exit event command will go to the game menu from now on instead of the home page
		TheFrame.getInstance().setGameInProgress();
		
		// update the cursor (and ensure the action button and its border are highlighted)
		GameActionHandler.getInstance().refreshMouseEnter();
	}
	/**
	 * Returns to the Main Menu.
	 * @param fromContentPanel ContentPanel to return from.
	 */
	public void returnToMainMenu(ContentPanel fromContentPanel) {
		TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.MainMenu);
		// The panel being left is reset after the switch, so it starts fresh when shown again.
		fromContentPanel.reset();
	}
	/**
	 * Updates the cursor and sets the highlight to the button label the mouse is in.
	 */
	public void refreshMouseEnter() {
		ContentPanel contentPanel = TheFrame.getInstance().getMenuPanel().getContentPanel();
		// clear button label highlight for leftover highlights
		contentPanel.clrButtonLabelHighlights();
		// set button label to the button label the mouse has entered
		ButtonLabel mouseInButtonLabel = contentPanel.getMouseInButtonLabel();
		// This is null when the mouse is over no label. Highlights are cleared first so at most
		// one label stays highlighted.
		if (mouseInButtonLabel != null) mouseInButtonLabel.setHighlighted(true);
		// update the cursor to show "clickable" status if true
		TheFrame.getInstance().refreshCursor();
	}
}
