/*
 * Puts the setup form, template preview and team-name box into one panel and links them to the
 * rest of the menu. Game setup receives this panel so its drop-downs can call
 * updateTemplatePreview, which reads mode and board type afresh and passes them to the preview.
 * The panel observes the team-name box and enables the menu's Start Game button only while no name
 * is being edited. The other methods forward queries and resets to the child panels.
 */
package presentation.menu.playnewgame;

import core.ButtonLabel;
import core.ColorScheme;
import core.IObserver;
import core.Subject;

import domain.Board;
import domain.Game;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import presentation.TheFrame;
import presentation.menu.InfoTextPanel;

public class InfoAreaPanel extends JPanel implements IObserver
{
	protected static final int HORIZONTAL_SPACER = 10;
	
	private GameSetupPanel gameSetupPanel;
	private TemplatePreviewPanel templatePreviewPanel;
	private CustomTeamNames customTeamNames;
	
	public InfoAreaPanel()
	{
		// GameSetupPanel is built before templatePreviewPanel exists, so it must not call
		// updateTemplatePreview while it is being constructed.
		gameSetupPanel = new GameSetupPanel(this);
		templatePreviewPanel = new TemplatePreviewPanel();
		customTeamNames = new CustomTeamNames();
		customTeamNames.addObserver(this);
		
		JPanel templatePreviewPanelWithGlue = new JPanel();
		// The wrapper's trailing glue keeps the preview at the top of its column and fills any
		// extra height with the preview's own background.
		templatePreviewPanelWithGlue.setBackground(templatePreviewPanel.getBackground());
		templatePreviewPanelWithGlue.setLayout(new BoxLayout(templatePreviewPanelWithGlue, BoxLayout.Y_AXIS));
		templatePreviewPanelWithGlue.add(templatePreviewPanel);
		templatePreviewPanelWithGlue.add(Box.createVerticalGlue());
		
		JPanel vBoxAndTemplatePreviewPanel = new JPanel();
		// A FlowLayout with no gaps places setup and preview side by side, with a 10-pixel strut
		// between them.
		vBoxAndTemplatePreviewPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		vBoxAndTemplatePreviewPanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		vBoxAndTemplatePreviewPanel.add(gameSetupPanel);
		vBoxAndTemplatePreviewPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACER));
		vBoxAndTemplatePreviewPanel.add(templatePreviewPanelWithGlue);
		
		JPanel outerVBoxPanel = new JPanel();
		outerVBoxPanel.setLayout(new BoxLayout(outerVBoxPanel, BoxLayout.Y_AXIS));
		outerVBoxPanel.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		outerVBoxPanel.add(vBoxAndTemplatePreviewPanel);
		outerVBoxPanel.add(Box.createVerticalStrut(5));
		outerVBoxPanel.add(customTeamNames.getPanel());
		outerVBoxPanel.add(Box.createVerticalStrut(5));
				
		// Add borders and fills
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		// Preferred size is taken from InfoTextPanel's preferred width and height.
		setPreferredSize(new Dimension(InfoTextPanel.PREFERRED_WIDTH, InfoTextPanel.PREFERRED_HEIGHT));

		add(Box.createVerticalStrut(6));
		add(outerVBoxPanel);
		add(Box.createVerticalStrut(6));
	}
	
	// Accessors
	public void clrButtonLabelHighlights()
	{
		customTeamNames.clrButtonLabelHighlights();
	}
	
	public ButtonLabel getMouseInButtonLabel()
	{
		return customTeamNames.getMouseInButtonLabel();
	}
	
	public Game.Mode getGameMode()
	{
		return gameSetupPanel.getGameMode();
	}
	
	public Board.Type getBoardType()
	{
		return gameSetupPanel.getBoardType();
	}
	
	public int getStartingPlayerTeamNumber()
	{
		return gameSetupPanel.getStartingPlayerTeamNumber();
	}

	public String getTeam1Name()
	{
		return customTeamNames.getTeam1Name();
	}
	
	public String getTeam2Name()
	{
		return customTeamNames.getTeam2Name();
	}
	
	// Mutators
	public void reset()
	{
		gameSetupPanel.reset();
		templatePreviewPanel.reset();
		customTeamNames.reset();
	}
	
	// Update the template based on current selections in the GameSetupPanel
	public void updateTemplatePreview()
	{
		// Both values are read at call time, so one method serves a change in either drop-down.
		templatePreviewPanel.updateTemplate(gameSetupPanel.getGameMode(), gameSetupPanel.getBoardType());
	}

	public void update(Subject changed)
	{
		if(changed == customTeamNames)
		{
			// Start Game is enabled only when neither team-name editor is in edit mode; the button
			// is reached through the frame singleton's menu panel.
			TheFrame.getInstance().getMenuPanel().setStartGameEnabled(!customTeamNames.isInEditMode());
		}
	}
}
