/*
 * Serves as the application's single window, created lazily by getInstance, and switches its
 * content pane between one MenuPanel and a GamePanel built for each game. It keeps a menu key
 * listener and a game key listener and attaches one at a time as currentKeyListener. showGame and
 * showMenu remove the attached one before adding the other. The game-facing methods forward turn,
 * game-over and battle-log state to the GamePanel, so initGame must run before them. Config debug
 * settings can jump past the main menu, or straight into a game with a debug menu bar.
 */
package presentation;

import core.BBKeyListener;
import core.ColorScheme;
import core.Config;
import core.Cursors;
import core.FatalError;

import domain.GameSetup;
import domain.Team;

import exceptions.InvalidTeamNumberException;
import exceptions.NullAttributeException;
import exceptions.UnhandledMenuContentException;

import io.GameActionHandler;
import io.GameKeyHandler;
import io.MenuKeyHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import presentation.MenuPanel.MenuContent;

public class TheFrame extends JFrame {
	private static TheFrame instance;
	/**
	 * Synchronized so that concurrent first calls create only one frame; creating the frame also
	 * makes it visible.
	 */
	public static synchronized TheFrame getInstance() {
		if (instance == null) {
			instance = new TheFrame();
		}
		return instance;
	}
	
	
	
	private MenuPanel menuPanel;
	private GamePanel gamePanel;
	private BBKeyListener currentKeyListener;
	private BBKeyListener menuKeyListener;
	private BBKeyListener gameKeyListener;
	
	private TheFrame() {
		super();
		
		// Menu panel, we always need this at startup
		menuPanel = new MenuPanel();
		
		menuKeyListener = new BBKeyListener(new MenuKeyHandler());
		
		
		// Picks another menu content before any content pane is set, so the menu opens on that
		// screen instead of the main menu.
		if (Config.isDebugModeSkipMainMenu()) {
			setMenuContent(Config.getDebugModeSkipMainMenu());
		}
		
		// The order matters: initGame must run first, so that gamePanel and gameKeyListener exist
		// before setContentPane, the listener assignment and setGameInProgress use them.
		if (Config.isDebugModeSkipMenu()) {
			// skip menu entirely and go straight into game
			initGame(new GameSetup());
			
			
			// load game menu for pause, etc.
			setMenuContent(MenuContent.GameMenu);
			
			
			// prepare game
			setContentPane(gamePanel);
			
			// This listener is attached by the shared addKeyListener call after the branch.
			currentKeyListener = gameKeyListener;
			
			
			// open debug menu bar
			if (Config.isDebugModeShowDebugMenu()) {
				setJMenuBar(createDebugMenuBar());
			}
			
			
			// start game
			setGameInProgress();
			
		}
		else {
			setContentPane(menuPanel);
			
			currentKeyListener = menuKeyListener;
		}
		
		// Only one of the two listeners is attached; showGame and showMenu swap it by removing
		// currentKeyListener first.
		addKeyListener(currentKeyListener);
		
		setIconImages(Images.getInstance().getWindowIconImages());
		setBackground(ColorScheme.FRAME_BG);
		// setLocationRelativeTo(null) centers the window using this fixed size, so the size must
		// be set before it; setResizable(false) keeps the panels at this size.
		setSize(1024, 600);
		setTitle(Config.APP_TITLE);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLocationRelativeTo(null);
		setResizable(false);
		// Comes last, so the window appears only once its content and settings are in place.
		setVisible(true);
	}
	
	
	
	public void debugMenuPanel() {  // for debugging
		System.out.println(menuPanel.getDebugString());
	}
	
	
	public GamePanel getGamePanel() {
		return gamePanel;
	}
	public MenuPanel getMenuPanel() {
		return menuPanel;
	}
	
	
	/**
	 * These battle-log methods forward without the null check used by the setGame methods, so they
	 * need initGame to have run.
	 */
	public boolean isGameBattleLogMaximized() {
		return gamePanel.isBattleLogMaximized();
	}
	public boolean isGameBattleLogRestored() {
		return gamePanel.isBattleLogRestored();
	}
	public boolean isMenuContentMainMenu() {
		return menuPanel.isMenuContentMainMenu();
	}
	public boolean isMenuContentGameMenu() {
		return menuPanel.isMenuContentGameMenu();
	}
	
	
	/**
	 * Repaints the whole frame so that a cursor change shows up.
	 */
	public void refreshCursor() {  // refresh cursor on frame
		repaint();
	}
	
	
	public void setGameInProgress() {
		// Without a game panel this reports a NullAttributeException through FatalError with level
		// 2; the other game setters use the same check.
		if (gamePanel == null) {
			String message = "TheFrame::startGame method preconditions failed.";
			FatalError.unexpectedEvent(new NullAttributeException(message), this, 2);
		}
		gamePanel.setGameInProgress();
	}
	public void setGameNextTurnIn(int seconds) {
		if (gamePanel == null) {
			String message = "TheFrame::setGameNextTurnIn method preconditions failed.";
			FatalError.unexpectedEvent(new NullAttributeException(message), this, 2);
		}
		gamePanel.setGameNextTurnIn(seconds);
	}
	public void setGameNewTurn() {
		if (gamePanel == null) {
			String message = "TheFrame::setGameNewTurn method preconditions failed.";
			FatalError.unexpectedEvent(new NullAttributeException(message), this, 2);
		}
		gamePanel.setGameNewTurn();
	}
	public void setGameOverDrawGame() {
		// A draw is encoded as team number 0 with no name.
		setGameOver(0, null);
	}
	public void setGameOver(Team winnerTeam) {
		setGameOver(winnerTeam.getNumber(), winnerTeam.getName());
	}
	public void setGameOver(int winnerTeamNumber, String winnerTeamName) {
		if (gamePanel == null) {
			String message = "TheFrame::setGameOver method preconditions failed.";
			FatalError.unexpectedEvent(new NullAttributeException(message), this, 2);
		}
		// Accepts 0 for a draw and 1 or 2 for a winner; for example, a Team whose getNumber
		// returns 3 is reported as an InvalidTeamNumberException.
		if (winnerTeamNumber != 0 && winnerTeamNumber != 1 && winnerTeamNumber != 2) {
			String message = "TheFrame::setGameOver method preconditions failed.";
			FatalError.unexpectedEvent(new InvalidTeamNumberException(message), this, 2);
		}
		gamePanel.setGameOver(winnerTeamNumber, winnerTeamName);
	}
	public void setGameBattleLogMaximized() {
		gamePanel.setBattleLogMaximized();
	}
	public void setGameBattleLogRestored() {
		gamePanel.setBattleLogRestored();
	}
	
	
	/**
	 * Turns MenuPanel's checked exception into a FatalError report, then validates so the newly
	 * added content panel is laid out.
	 */
	public void setMenuContent(MenuContent menuContent) {
		try {
			menuPanel.setMenuContent(menuContent);
		}
		catch (UnhandledMenuContentException umce) {
			FatalError.unexpectedEvent(umce, this, 1);
		}
		
		validate();
	}
	
	
	// so we can use same gamesetup on reset (if in debug mode and set to show debug menu)
	private GameSetup initGameSetup = null;
	/**
	 * Replaces gamePanel and gameKeyListener on each call and saves the setup so the debug Reset
	 * item can rebuild from it. The old game listener stays attached until showGame removes it
	 * through currentKeyListener.
	 */
	public void initGame(GameSetup gameSetup) {
		// create actual game stuff from gamesetup
		initGameSetup = gameSetup;
		gamePanel = new GamePanel(initGameSetup);
		
		
		// init game key listener
		GameKeyHandler gameKeyHandler = new GameKeyHandler(gamePanel.getGame());
		gameKeyListener = new BBKeyListener(gameKeyHandler);
	}
	
	
	/**
	 * When loading ends, the cursor is reverted only if the wait cursor is still set, so any other
	 * cursor set meanwhile stays in place.
	 */
	public void setLoading(boolean loading) {
		if (loading) {
			setCursor(Cursors.getInstance().getWaitCursor());
		}
		else {
			// only set default cursor if currently the wait cursor
			if (getCursor() == Cursors.getInstance().getWaitCursor()) {
				setCursor(Cursors.getInstance().getDefaultCursor());
			}
		}
	}
	
	
	/**
	 * Needs initGame to have run; it shows the most recently built GamePanel and attaches its
	 * listener.
	 */
	public void showGame() {
		removeKeyListener(currentKeyListener);
		
		setContentPane(gamePanel);
		currentKeyListener = gameKeyListener;
		
		addKeyListener(currentKeyListener);
		
		if (Config.isDebugModeShowDebugMenu()) {
			setJMenuBar(createDebugMenuBar());
		}
		
		validate();
	}
	public void showMenu() {
		removeKeyListener(currentKeyListener);
		
		setContentPane(menuPanel);
		currentKeyListener = menuKeyListener;
		
		addKeyListener(currentKeyListener);
		
		// Cleared only in debug-menu mode, because only that mode installs a menu bar.
		if (Config.isDebugModeShowDebugMenu()) {
			setJMenuBar(null);  // hide menu bar for menu
		}
		
		validate();
	}
	
	
	// debug only
	private JMenuBar createDebugMenuBar() {
		JMenuBar menubar = new JMenuBar();
		
		JMenu debugMenu = new JMenu("Game");
		JMenuItem resetMenuItem = new JMenuItem("Reset");
		// Rebuilds the game from the saved setup, then shows it and starts it, in that order.
		// showGame must install the new panel and listener before setGameInProgress acts on the
		// new panel.
		resetMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				initGame(initGameSetup);
				showGame();
				setGameInProgress();
			}
		});
		debugMenu.add(resetMenuItem);
		
		
		JMenuItem drawGameMenuItem = new JMenuItem("Draw Game");
		drawGameMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Delegates the forced draw to the GameActionHandler singleton rather than calling
				// setGameOverDrawGame directly.
				GameActionHandler.getInstance().debugMenuDrawGame();
			}
		});
		debugMenu.add(drawGameMenuItem);
		
		menubar.add(debugMenu);
		
		
		return menubar;
	}
	
	
}
