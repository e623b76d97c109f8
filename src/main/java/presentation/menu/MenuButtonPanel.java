package presentation.menu;

import core.ButtonLabel;
import core.ColorScheme;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * MenuButtonPanel
 * 
 * This is a panel that holds a button which the user can interact with.
 *
 */
public class MenuButtonPanel extends JPanel
{
    public static final int MARGIN_TOP = 14;
    public static final int MARGIN_BOTTOM = 10;
    
    /**
     * Label height in pixels; the width comes from the constructor.
     */
    public static final int BUTTONLABEL_HEIGHT = 27;
    
   
    // ===============       
    // === FIELDS ===       
    // ===============
    private ButtonLabel buttonLabel;

    
    
    //=========//
    // METHODS //
    //=========//
    
    // Constructor
    public MenuButtonPanel(String menuButtonText, int minimumWidth)
    {
        this.setBackground(ColorScheme.MENU_CONTENT_BG); // match the content background
        this.setLayout(new BorderLayout());
        
        // create the button label with the menuButtonText and the given preferred width
        this.buttonLabel = new ButtonLabel(menuButtonText);
        // Despite its name, minimumWidth sets the preferred width here.
        this.buttonLabel.setPreferredSize(new Dimension(minimumWidth, BUTTONLABEL_HEIGHT));
        
     // put a subpanel inside this panel to hold the button label
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBackground(ColorScheme.MENU_CONTENT_BG);
        buttonPanel.add(Box.createVerticalStrut(MARGIN_TOP), BorderLayout.NORTH);
        // The label sits below the 14 pixel top strut.
        buttonPanel.add(this.buttonLabel.getLabel(), BorderLayout.SOUTH);
        
        // finally, add sub panel to this one
        this.add(buttonPanel, BorderLayout.NORTH);
        
        // Preferred height is about 14 + 27 + 10 = 51 pixels.
        this.add(Box.createVerticalStrut(MARGIN_BOTTOM), BorderLayout.SOUTH);
    }
   
    // calculates if the mouse is inside the button label area and returns the button label if true
    public ButtonLabel getMouseInButtonLabel()
    {
        Point p = null;
        Rectangle r = null;
        
        // get the mouse position relative to the button label's parent panel 
        Container container = this.buttonLabel.getLabel().getParent();
        // Returns null when the mouse is outside the container or it is not showing. The point is
        // in the container's coordinates, the same space as the label bounds.
        p = container.getMousePosition();
        
        // if the mouse is inside the parent panel, then check it against the button label's bounds
        if (p != null) 
        {
            r = this.buttonLabel.getLabel().getBounds();
            // Strict comparisons, so a point exactly on the label's edge counts as outside.
            if (p.x > r.x 
                    && p.x < r.x + r.width
                    && p.y > r.y
                    && p.y < r.y + r.height)
            {
                return buttonLabel; 
            } 
        }

        // if the execution fell through the above two conditionals due to inaccurate mouse position and/or 
        // button label boundaries, just return a null value
        return null;
    }
    
    public void setButtonLabelHighlighted(boolean shouldHighlight) { this.buttonLabel.setHighlighted(shouldHighlight); }
    
    /**
     * Sets whether the ButtonLabel enabled
     * @param enabled by default the button is enabled. When set to false the button is disabled
     */
    public void setButtonLabelEnabled(boolean enabled) { this.buttonLabel.setEnabled(enabled); }
    
    /**
     * Lets the factory in this package attach mouse listeners to the label.
     */
    protected ButtonLabel getButtonLabel()                             { return buttonLabel; }
}
