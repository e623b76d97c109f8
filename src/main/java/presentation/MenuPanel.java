/*
 * Builds the menu screen as a BorderLayout with a logo strip at the top and one swappable content
 * panel at the bottom. The main menu, new-game, how-to-play, credits and game-menu panels are each
 * created once, together with the MenuPanel, and are kept. setMenuContent detaches the current
 * panel from the SOUTH slot and attaches another, so each panel keeps its own state between
 * switches. The public static logo builder can optionally add a version line under the image.
 */
package presentation;

import core.BBLabel;
import core.ColorScheme;
import core.Config;
import core.ImagePanel;

import exceptions.UnhandledMenuContentException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import presentation.menu.ContentPanel;
import presentation.menu.credits.CreditsContentPanel;
import presentation.menu.gamemenu.GameMenuContentPanel;
import presentation.menu.howtoplay.HowToPlayContentPanel;
import presentation.menu.mainmenu.MainMenuContentPanel;
import presentation.menu.playnewgame.PlayNewGameContentPanel;

public class MenuPanel extends JPanel {
	
	/**
	 * Returns a different panel shape depending on the flag: the bare FlowLayout strip when
	 * showVer is false, or a BorderLayout wrapper with the strip at the top and the version label
	 * at the bottom when it is true.
	 */
	public static JPanel createLogoPanel(ImageIcon imgLogo, boolean showVer) {
		// Zero horizontal and vertical gaps keep the image flush, so the strip is exactly as tall
		// as the image.
		JPanel logoPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		logoPanel.setBackground(ColorScheme.FRAME_BG);
		
		logoPanel.add(Box.createHorizontalGlue());
		logoPanel.add(new ImagePanel(imgLogo));  // just logo img, no horizontal padding
		logoPanel.add(Box.createHorizontalGlue());
		
		if (showVer) {
			BBLabel verLabel = new BBLabel("Version " + Config.APP_VERSION, SwingConstants.CENTER);
			// The label is made opaque so its background color is actually painted behind the
			// version text.
			verLabel.setOpaque(true);
			verLabel.setBackground(ColorScheme.FRAME_BG);
			verLabel.setForeground(ColorScheme.MENU_VERSION_FG);
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(logoPanel, BorderLayout.NORTH);
			panel.add(verLabel, BorderLayout.SOUTH);
			
			return panel;
		}
		else {
			return logoPanel;  // just logo img, no horizontal padding
		}
	}
	
	
	
	public enum MenuContent { MainMenu, PlayNewGame, HowToPlay, Credits, GameMenu }
	/**
	 * Always holds one of the five panels below and is the component currently in the SOUTH slot;
	 * the isMenuContent checks compare it by identity.
	 */
	private ContentPanel contentPanel;
	private MainMenuContentPanel mainMenuContentPanel = new MainMenuContentPanel();
	private PlayNewGameContentPanel playNewGameContentPanel = new PlayNewGameContentPanel();
	private HowToPlayContentPanel howToPlayContentPanel = new HowToPlayContentPanel();
	private CreditsContentPanel creditsContentPanel = new CreditsContentPanel();
	private GameMenuContentPanel gameMenuContentPanel = new GameMenuContentPanel();
	
	public MenuPanel() {
		super();
		
		setBackground(ColorScheme.FRAME_BG);
		setLayout(new BorderLayout());
		
		JPanel logoPanel = createLogoPanel(Images.getInstance().getMenuLogo(), true);
		
		// Starts on the main menu, so isMenuContentMainMenu is true right after construction.
		contentPanel = mainMenuContentPanel;
		
		add(logoPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.SOUTH);
	}
	
	
	
	// for debugging
	public String getDebugString() {
		// Reports three sizes, one per line: this panel, the current content panel and that
		// panel's bordered inner panel.
		JPanel contentWithBorder = contentPanel.getContentWithBorder();
		
		StringBuilder s = new StringBuilder()
				.append("this.getSize()=").append(getSize().toString()).append('\n')
				.append("contentPanel.getSize()=").append(contentPanel.getSize().toString()).append('\n')
				.append("contentWithBorder.getSize()=").append(contentWithBorder.getSize().toString());
		
		return s.toString();
	}
	
	
	public boolean isMenuContentMainMenu() {
		if (contentPanel == mainMenuContentPanel) {
			return true;
		}
		return false;
	}
	
	public boolean isMenuContentGameMenu() {
		if (contentPanel == gameMenuContentPanel) {
			return true;
		}
		return false;
	}
	
	
	public ContentPanel getContentPanel() {
		return contentPanel;
	}
	
	
	public void setMenuContent(MenuContent menuContent) throws UnhandledMenuContentException {
		// The old panel must be removed explicitly, because adding another to SOUTH would leave
		// the old one as a child of this panel.
		remove(contentPanel);
		switch(menuContent) {
		case MainMenu:
			contentPanel = mainMenuContentPanel;
			break;
		case PlayNewGame:
			contentPanel = playNewGameContentPanel;
			break;
		case HowToPlay:
			contentPanel = howToPlayContentPanel;
			break;
		case Credits:
			contentPanel = creditsContentPanel;
			break;
		case GameMenu:
			contentPanel = gameMenuContentPanel;
			break;
		// A MenuContent constant with no case here lands in this branch, after the old panel has
		// already been removed.
		default:
			throw new UnhandledMenuContentException("MenuPanel::setMenuContent menuContent=" + menuContent + " is unhandled.");
		}
		add(contentPanel, BorderLayout.SOUTH);
		// Only repaints; TheFrame.setMenuContent calls validate afterward so the new panel is laid
		// out.
		repaint();
	}
	
	
	/**
	 * Forwards to the new-game panel even while another panel is shown, so the setting is already
	 * in place when the user switches to it.
	 */
	public void setStartGameEnabled(boolean enabled) {
		playNewGameContentPanel.setStartGameEnabled(enabled);
	}
	
	
}
