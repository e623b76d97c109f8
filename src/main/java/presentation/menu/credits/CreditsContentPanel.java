package presentation.menu.credits;

import core.ButtonLabel;
import core.ColorScheme;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import presentation.menu.ContentPanel;
import presentation.menu.InfoTextPanel;
import presentation.menu.MenuButtonPanel;
import presentation.menu.MenuButtonPanelFactory;

/**
 * CreditsContentPanel
 * 
 * This is the subpanel contained by the CreditsMenuPanel that contains the
 * main content for the panel
 *
 */
public class CreditsContentPanel extends ContentPanel
{
    /**
     * Shown upper-cased in the border title as "CREDITS".
     */
    private static final String CONTENT_TITLE = "Credits";
    
    /**
     * Assigned in initContentVars during the superclass constructor. It must keep no initializer,
     * or it would be reset to null.
     */
    private MenuButtonPanel returnToMainMenuButtonPanel;
   
    
    //=========//
    // METHODS //
    //=========//
    
    
    private static JPanel createCreditsPanel(MenuButtonPanel returnToMainMenuButtonPanel)
    {
        // get this info
        String creditsString = getCreditsString();
        
        // create an info panel areas on top
        InfoTextPanel infoTextPanel = new InfoTextPanel(creditsString, true);
        
        // make a high level panel to hold the viewing area and the options area
        JPanel p = new JPanel(new BorderLayout());
        p.setBackground(ColorScheme.MENU_CONTENT_BG);
        
        // finally, build the new low level panel out of the two panels above
        p.add(infoTextPanel, BorderLayout.NORTH);
        // The back button sits below the text area.
        p.add(returnToMainMenuButtonPanel, BorderLayout.SOUTH);
        
        // return the credits panel
        return p;
    }
    
    private static String getCreditsString()
    {
        // Lines are joined with newlines, and the last line has no trailing newline.
        String s = "";
        
        s += "BattleBoardz\n";
        s += "is a personal project\n";
        s += "\n";
        s += "Created By:\n";
        s += "Jordan Fenwick\n";
        s += "\n";
        s += "Contributors:\n";
        s += "Riley Ashdown (Graphics)\n";
        s += "Morgan Pell (Testing)\n";
        s += "Casey Thorne (Testing)\n";
        s += "\n";
        s += "Past Contributors:\n";
        s += "Drew Halden";
        
        return s;
    }
    
    
    
    /**
     * The superclass constructor builds everything, calling initContentVars and then
     * createContent.
     */
    public CreditsContentPanel()
    {
        super(CONTENT_TITLE);
    }
    
    public void clrButtonLabelHighlights()
    {
        this.returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
    }
    
    public ButtonLabel getMouseInButtonLabel()
    {
        ButtonLabel l;
        l = this.returnToMainMenuButtonPanel.getMouseInButtonLabel();
        return l;
    }
    
    public void reset()
    {
        // Same effect as clrButtonLabelHighlights, because the back button is this panel's only
        // interactive element.
        this.returnToMainMenuButtonPanel.setButtonLabelHighlighted(false);
    }
    
    @Override
    protected void initContentVars()
    {
        // The button width matches the 900 pixel text width so the two line up.
        this.returnToMainMenuButtonPanel =  MenuButtonPanelFactory.getInstance().createReturnToMainMenu(this, "<< BACK", InfoTextPanel.PREFERRED_WIDTH);
    }
    
    @Override
    protected JPanel createContent()
    {
        // Relies on initContentVars having already created the button panel.
        return createCreditsPanel(this.returnToMainMenuButtonPanel);
    }
}
