/*
 * Builds MenuButtonPanels and attaches mouse listeners that turn clicks into MenuActionHandler
 * calls. One shared factory instance is used. The return-to-main-menu listener highlights the
 * label on enter, clears it on exit, and on click sends its owning ContentPanel to
 * returnToMainMenu. The start-game listener does the same, but only while the label is enabled. It
 * reads the game settings from the InfoAreaPanel at the moment of the click.
 */
package presentation.menu;

import core.ButtonLabel;

import domain.Board;
import domain.Game;

import io.MenuActionHandler;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import presentation.menu.playnewgame.InfoAreaPanel;

public class MenuButtonPanelFactory
{
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static MenuButtonPanelFactory instance;

    
    
    
    /**
     * Synchronized so that two threads making the first call at once cannot each create a separate
     * instance.
     */
    public static synchronized MenuButtonPanelFactory getInstance()
    {
        if (instance == null) 
        {
            instance = new MenuButtonPanelFactory();
        }
        return instance;
    }
    
    
    
    // Private Constructor (singleton)
    private MenuButtonPanelFactory() { }
    
    
    /**
     * The new panel's label is given its own listener. minimumWidth becomes the label's preferred
     * width, and the height is fixed by MenuButtonPanel.
     */
    public MenuButtonPanel createReturnToMainMenu (ContentPanel parentContentPanel, String menuButtonText, int minimumWidth)
    {
        MenuButtonPanel menuButtonPanel = new MenuButtonPanel(menuButtonText, minimumWidth);
        // getButtonLabel is protected, and it can be called here because the factory is in the
        // same package as MenuButtonPanel.
        ButtonLabel buttonLabel = menuButtonPanel.getButtonLabel();
        
        // add the mouse listener
        ReturnToMainMenuMouseListener mouseListener = new ReturnToMainMenuMouseListener(parentContentPanel, buttonLabel);
        buttonLabel.addMouseListener(mouseListener);
        
        return menuButtonPanel;
    }
    
    /**
     * Nothing is read from infoAreaPanel here; the listener reads it on each click, so settings
     * changed after creation are the ones used.
     */
    public MenuButtonPanel createStartGame (String menuButtonText, int minimumWidth, InfoAreaPanel infoAreaPanel)
    {
        MenuButtonPanel menuButtonPanel = new MenuButtonPanel(menuButtonText, minimumWidth);
        ButtonLabel buttonLabel = menuButtonPanel.getButtonLabel();
        
        // add the mouse listener
        StartGameMouseListener mouseListener = new StartGameMouseListener(buttonLabel, infoAreaPanel);
        buttonLabel.addMouseListener(mouseListener);
        
        return menuButtonPanel;
    }
    
    
    
    
    //===========//               
    // CLASSES   //               
    //===========//
    
    
    public class ReturnToMainMenuMouseListener implements MouseListener
    {
        // fields
        private ContentPanel parentContentPanel;
        private ButtonLabel buttonLabel;
        
        
        /**
         * These listeners are inner (non-static) classes, so each instance also holds a reference
         * to this factory.
         */
        public ReturnToMainMenuMouseListener (ContentPanel parentContentPanel, ButtonLabel buttonLabel)
        {
            this.parentContentPanel = parentContentPanel;
            this.buttonLabel = buttonLabel;
        }
        
        public void mouseClicked(MouseEvent e)
        {
            // The parent content panel is passed so the handler knows which content view is being
            // left.
            MenuActionHandler.getInstance().returnToMainMenu(this.parentContentPanel);
            // The highlight is cleared after the action, so the label is plain when this view is
            // shown again.
            this.buttonLabel.setHighlighted(false);
            
        }
        public void mouseEntered(MouseEvent e)
        {
            this.buttonLabel.setHighlighted(true);
        }
        public void mouseExited(MouseEvent e)
        {
            this.buttonLabel.setHighlighted(false);
        }
        public void mousePressed(MouseEvent e)
        {
            
        }
        public void mouseReleased(MouseEvent e)
        {
            
        }
    } // end ReturnToMainMenuMouseListener
    
    
    public class StartGameMouseListener implements MouseListener
    {
        private ButtonLabel buttonLabel;
        private InfoAreaPanel infoAreaPanel;
        
        
        public StartGameMouseListener (ButtonLabel buttonLabel, InfoAreaPanel infoAreaPanel)
        {
            this.buttonLabel = buttonLabel;
            this.infoAreaPanel = infoAreaPanel;
        }
        
        
        public void mouseClicked(MouseEvent e)
        {
            // A click on a disabled label does nothing, and enter and exit below check the same
            // flag, so hovering changes nothing while the label is disabled.
            if (this.buttonLabel.isEnabled() == true) 
            {
                Game.Mode gameMode = this.infoAreaPanel.getGameMode();
                Board.Type boardType = this.infoAreaPanel.getBoardType();
                int startingPlayerTeamNumber = this.infoAreaPanel.getStartingPlayerTeamNumber();
                String team1Name = this.infoAreaPanel.getTeam1Name();
                String team2Name = this.infoAreaPanel.getTeam2Name();

                // The team number and both names are passed exactly as InfoAreaPanel returns them.
                MenuActionHandler.getInstance().startGame(gameMode, boardType, startingPlayerTeamNumber, team1Name, team2Name);
                this.buttonLabel.setHighlighted(false);
            }
        }
        public void mouseEntered(MouseEvent e)
        {
            if (this.buttonLabel.isEnabled() == true) { this.buttonLabel.setHighlighted(true); }
        }
        public void mouseExited(MouseEvent e)
        {
            if (this.buttonLabel.isEnabled() == true) { this.buttonLabel.setHighlighted(false); }
        }
        public void mousePressed(MouseEvent e)
        {
            
        }
        public void mouseReleased(MouseEvent e)
        {
            
        }
        
    }

}
