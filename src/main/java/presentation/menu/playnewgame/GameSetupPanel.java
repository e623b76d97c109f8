/*
 * Shows three drop-downs for game mode, board size and starting player, and turns their selected
 * indices into domain values. Two static switch converters hold the index-to-value mapping. The
 * constructor uses them to find the indices matching the configured default mode and board type,
 * keeps those indices for reset, and selects them. Changing the mode or board size calls back into
 * the owning InfoAreaPanel to refresh the template preview; the starting player drop-down has no
 * listener. The getters convert the current index and, after reporting an unhandled index through
 * FatalError, fall back to the configured default.
 */
package presentation.menu.playnewgame;

import core.BBComboBox;
import core.BBLabel;
import core.ColorScheme;
import core.Config;
import core.FatalError;

import domain.Board;
import domain.Game;

import exceptions.UnhandledBoardTypeException;
import exceptions.UnhandledGameModeException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import presentation.menu.InfoLabel;

public class GameSetupPanel extends JPanel
{
	// Attributes
	protected static final int SPACER = 10;
	protected static final int DROPDOWN_WIDTH = 200;
	protected static final int DROPDOWN_LABEL_WIDTH = 150;
	/**
	 * 200 + 150 + 10 = 360 pixels for one label-plus-dropdown row; WIDTH adds 32, giving 392.
	 */
	protected static final int DROPDOWN_PANEL_WIDTH = (DROPDOWN_WIDTH + DROPDOWN_LABEL_WIDTH + SPACER);
	protected static final int WIDTH = (DROPDOWN_PANEL_WIDTH + 32);
	protected static final int HEIGHT = 136;
	
	/**
	 * Set once in the constructor and reused by reset to restore the initial selections.
	 */
	private final int DEFAULT_GAMEMODE_SELECTEDINDEX;
	private final int DEFAULT_BOARDSIZE_SELECTEDINDEX;
	private final int DEFAULT_STARTINGPLAYER_SELECTEDINDEX;
	
	private BBComboBox gameModeComboBox;
	private BBComboBox boardSizeComboBox;
	private BBComboBox startingPlayerComboBox;

	
	// Static Methods
	private static JPanel createDropDownPanel(String labelText, JComboBox dropdown)
	{	
		// The label is fixed at 150 by 18 and right-aligned so the labels line up against the
		// drop-downs; each row is pinned at 360 by 27.
		Dimension labelSize = new Dimension(DROPDOWN_LABEL_WIDTH, 18);
		
		InfoLabel infoLabel = new InfoLabel(labelText, SwingConstants.RIGHT);
		infoLabel.setPreferredSize(labelSize);
		infoLabel.setMinimumSize(labelSize);
		infoLabel.setMaximumSize(labelSize);

		Dimension panelSize = new Dimension(DROPDOWN_PANEL_WIDTH, 27);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		p.setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		p.setPreferredSize(panelSize);
		p.setMinimumSize(panelSize);
		p.setMaximumSize(panelSize);
		p.add(infoLabel);
		p.add(Box.createHorizontalStrut(SPACER));
		p.add(dropdown);
		
		return p;
	}
	
	private static Game.Mode convertDropDownIndexIntoGameMode(int index) throws UnhandledGameModeException
	{
		// The case numbers must follow the order of the gameModes array in the constructor: 0 is
		// "Normal Mode" and 1 is "King Mode". Any other index throws, including -1 from a combo
		// box with nothing selected.
		switch(index)
		{
			case 0:
				return Game.Mode.NormalMode;
				
			case 1:
				return Game.Mode.KingMode;
				
			default:
				throw new UnhandledGameModeException("GameSetupPanel::convertDropDownIndexIntoGameMode index=" + index + " is unhandled.");
		}
	}
	
	private static Board.Type convertDropDownIndexIntoBoardType(int index) throws UnhandledBoardTypeException
	{
		// The case numbers must follow the boardSizes array: 0 is "Small (5x5)", 1 is "Medium
		// (6x6)" and 2 is "Large (7x7)".
		switch(index)
		{
			case 0:
				return Board.Type.Small;
				
			case 1:
				return Board.Type.Medium;
				
			case 2:
				return Board.Type.Large;
				
			default:
				throw new UnhandledBoardTypeException("GameSetupPanel::convertDropDownIndexIntoBoardType index=" + index + " is unhandled.");
		}
	}
	
	
	// Constructors
	public GameSetupPanel(final InfoAreaPanel parentContainerInfoAreaPanel)
	{	
		//--- Game Mode
		String[] gameModes = {"Normal Mode", "King Mode"};
		
		// In debug game test mode, show the test mode in each entry
		if(Config.isDebugModeGameTestMode())
			for(int i=0; i<gameModes.length; i++)
				gameModes[i] = gameModes[i] + " (" + Config.getDebugModeGameTestMode().toString() + ")";
		
		// The debug suffix changes only the displayed text, so index i still maps through
		// convertDropDownIndexIntoGameMode. The default search runs over every label index.
		DEFAULT_GAMEMODE_SELECTEDINDEX = getDefaultGameModeSelectedIndex(gameModes.length);

		gameModeComboBox = new BBComboBox(gameModes);
		gameModeComboBox.setPreferredSize(new Dimension(DROPDOWN_WIDTH, 27));
		// The selection is set before the listener is attached, so any event it raises does not
		// reach the parent. The parent creates its template preview panel only after this
		// constructor returns.
		gameModeComboBox.setSelectedIndex(DEFAULT_GAMEMODE_SELECTEDINDEX);
		gameModeComboBox.addActionListener(new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								parentContainerInfoAreaPanel.updateTemplatePreview();
							}
						});
		
		//--- Board Size
		String[] boardSizes = {"Small (5x5)", "Medium (6x6)", "Large (7x7)"};

		DEFAULT_BOARDSIZE_SELECTEDINDEX = getDefaultBoardTypeSelectedIndex(boardSizes.length);
		
		boardSizeComboBox = new BBComboBox(boardSizes);
		boardSizeComboBox.setPreferredSize(new Dimension(DROPDOWN_WIDTH, 27));
		boardSizeComboBox.setSelectedIndex(DEFAULT_BOARDSIZE_SELECTEDINDEX);
		boardSizeComboBox.addActionListener(new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								parentContainerInfoAreaPanel.updateTemplatePreview();
							}
						});
		
		//--- Starting Player
		String[] startingPlayers = {"(Random)", "Team 1 (Red)", "Team 2 (Blue)"};

		// Index 0 is the "(Random)" entry.
		DEFAULT_STARTINGPLAYER_SELECTEDINDEX = 0;
		
		startingPlayerComboBox = new BBComboBox(startingPlayers);
		startingPlayerComboBox.setPreferredSize(new Dimension(DROPDOWN_WIDTH, 27));
		startingPlayerComboBox.setSelectedIndex(DEFAULT_STARTINGPLAYER_SELECTEDINDEX);
		
		// Create the border and title
		TitledBorder gameSetupTitledBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_BORDER, 1), "Game Setup", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new BBLabel().getFont(), ColorScheme.MENU_CONTENT_BORDER);
		
		setBorder(gameSetupTitledBorder);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setMinimumSize(new Dimension(WIDTH, HEIGHT));
		setMaximumSize(new Dimension(WIDTH, HEIGHT));
		setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
		
		// Add fields
		add(Box.createVerticalStrut(1));	// Keep first panel off the border
		
		add(createDropDownPanel("Game Mode", gameModeComboBox));
		add(Box.createVerticalStrut(SPACER));
		add(createDropDownPanel("Board Size", boardSizeComboBox));
		add(Box.createVerticalStrut(SPACER));
		add(createDropDownPanel("Starting Player", startingPlayerComboBox));
		// The glue takes spare height below the last row.
		add(Box.createVerticalGlue());
	}
	
	
    // Accessors
    public Game.Mode getGameMode()
    {
    	try
    	{
    		// If nothing is selected, getSelectedIndex gives -1, which the converter rejects, so
    		// the catch branch runs.
    		return convertDropDownIndexIntoGameMode(gameModeComboBox.getSelectedIndex());
    	}
    	catch(UnhandledGameModeException ugme)
    	{
    		FatalError.unexpectedEvent(ugme, this, 1);
    		// After reporting, the configured default is returned, so callers get a mode even on
    		// an unhandled index.
    		return Config.DEFAULT_GAME_MODE;
    	}
    }
    
    public Board.Type getBoardType()
    {
    	try
    	{
    		return convertDropDownIndexIntoBoardType(boardSizeComboBox.getSelectedIndex());
    	}
    	catch(UnhandledBoardTypeException ubte)
    	{
    		FatalError.unexpectedEvent(ubte, this, 1);
    		return Config.DEFAULT_BOARD_TYPE;
    	}
    }
    
    public int getStartingPlayerTeamNumber()
    {
    	// Returns the raw index: 0 for "(Random)", 1 for Team 1 and 2 for Team 2. Callers must
    	// treat 0 as random, not as a team.
    	return startingPlayerComboBox.getSelectedIndex();
    }
    
    // Mutators
    public void reset()
    {	
		// The listeners are attached by now, so changing the mode or board selection here can
		// trigger updateTemplatePreview on the parent.
		gameModeComboBox.setSelectedIndex(DEFAULT_GAMEMODE_SELECTEDINDEX);
		boardSizeComboBox.setSelectedIndex(DEFAULT_BOARDSIZE_SELECTEDINDEX);
		startingPlayerComboBox.setSelectedIndex(DEFAULT_STARTINGPLAYER_SELECTEDINDEX);
    }
    
    // Utility Methods
    private int getDefaultGameModeSelectedIndex(int qtyGameModes)
    {
    	try
    	{
	    	// The first index whose converted mode equals Config.DEFAULT_GAME_MODE wins, and 0 is
	    	// used if none matches. The converter throws only if there are more labels than it
	    	// handles, for example a third mode entry.
	    	for(int i=0; i<qtyGameModes; i++)
	    		if(convertDropDownIndexIntoGameMode(i) == Config.DEFAULT_GAME_MODE)
	    			return i;
	    	
	    	return 0;
    	}
    	catch(UnhandledGameModeException ugme)
    	{
    		FatalError.unexpectedEvent(ugme, this, 1);
    	}
    	
    	// Reached only after an exception; index 0 becomes the default.
    	return 0;
    }
    
    private int getDefaultBoardTypeSelectedIndex(int qtyBoardTypes)
    {
    	try
    	{
	    	// Example: with Config.DEFAULT_BOARD_TYPE set to Medium, i=0 yields Small and i=1
	    	// yields Medium, so 1 is returned and "Medium (6x6)" is preselected.
	    	for(int i=0; i<qtyBoardTypes; i++)
	    		if(convertDropDownIndexIntoBoardType(i) == Config.DEFAULT_BOARD_TYPE)
	    			return i;
	    	
	    	return 0;
    	}
    	catch(UnhandledBoardTypeException ubte)
    	{
    		FatalError.unexpectedEvent(ubte, this, 1);
    	}
    	
    	return 0;
    }
}
