/*
 * Fills the "Play New Game" menu screen: the info area on top and, below it, a row with a back
 * button and a Start Game button. initContentVars creates the info area and both button panels,
 * and createContent lays them out. All other methods dereference those fields, so initContentVars
 * must have run first. Hover hit-testing and highlight clearing cover the info area's team-name
 * buttons and both menu buttons.
 */
package presentation.menu.playnewgame;

import core.ButtonLabel;
import core.ColorScheme;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

import presentation.menu.ContentPanel;
import presentation.menu.MenuButtonPanel;
import presentation.menu.MenuButtonPanelFactory;

public class PlayNewGameContentPanel extends ContentPanel
{
	private static final String CONTENT_TITLE = ("Play New Game");
	private static final int MENUBUTTON_SPACER = 14;
	
	private InfoAreaPanel infoAreaPanel;
	private MenuButtonPanel returnToMainMenuButtonPanel;	
	private MenuButtonPanel startGameMenuButtonPanel;
	
	public PlayNewGameContentPanel()
	{
		super(CONTENT_TITLE);
	}
	// Accessors
	public void clrButtonLabelHighlights()
	{
		infoAreaPanel.clrButtonLabelHighlights();
		this.returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
		this.startGameMenuButtonPanel.setButtonLabelHighlighted(false);
	}

	public ButtonLabel getMouseInButtonLabel()
	{
		// Checks in order: the team-name change buttons, then back, then start. The first non-null
		// result wins, and null means the pointer is over none of them.
		ButtonLabel buttonLabel = infoAreaPanel.getMouseInButtonLabel();
		
		if(buttonLabel == null)
			buttonLabel = returnToMainMenuButtonPanel.getMouseInButtonLabel();
		
		if(buttonLabel == null)
			buttonLabel = startGameMenuButtonPanel.getMouseInButtonLabel();
		
		return buttonLabel;
	}
	
	// Mutators
	public void reset()
	{
		infoAreaPanel.reset();
		this.returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
		this.startGameMenuButtonPanel.setButtonLabelHighlighted(false);
	}
	
	public void setStartGameEnabled(boolean enabled)
	{
		this.startGameMenuButtonPanel.setButtonLabelEnabled(enabled);
	}
	
	// Protected Methods
	protected void initContentVars()
	{
		infoAreaPanel = new InfoAreaPanel();

		// Both buttons share a width of 443, with a 14-pixel strut between them.
		int buttonWidth = 443;
		
		returnToMainMenuButtonPanel = MenuButtonPanelFactory.getInstance().createReturnToMainMenu(this, "<< BACK", buttonWidth);
		
		// infoAreaPanel must already exist here because it is passed to the start-game factory
		// call.
		startGameMenuButtonPanel = MenuButtonPanelFactory.getInstance().createStartGame("START GAME", buttonWidth, infoAreaPanel);
	}
	
	protected JPanel createContent()
	{
		JPanel infoPanel = infoAreaPanel;
		
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		buttonsPanel.setBackground(ColorScheme.MENU_CONTENT_BG);
		buttonsPanel.add(returnToMainMenuButtonPanel);
		buttonsPanel.add(Box.createHorizontalStrut(PlayNewGameContentPanel.MENUBUTTON_SPACER));
		buttonsPanel.add(startGameMenuButtonPanel);
		
		JPanel content = new JPanel(new BorderLayout());
		content.setBackground(ColorScheme.MENU_CONTENT_BG);
		// BorderLayout keeps the info area at the top and the button row at the bottom.
		content.add(infoPanel, BorderLayout.NORTH);
		content.add(buttonsPanel, BorderLayout.SOUTH);
		
		return content;
	}
}
