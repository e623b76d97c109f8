package presentation.menu;

import core.ButtonLabel;
import core.ColorScheme;

import java.awt.Font;

/**
 * MenuItemButtonLabel
 * 
 * This is a label that is interactive. The text is placed within a panel 
 * along with any spacing then the panel is added to a MenuContentPanel
 *
 */
public class MenuItemButtonLabel extends ButtonLabel
{    
    // These are the font settings for this class of menu item
    public static final float FONT_SIZE = 24.0f;
    /**
     * Currently equal to the style the constructor applies.
     */
    public static final int FONT_STYLE = Font.PLAIN;

    
    
    // Constructor
    public MenuItemButtonLabel(String itemText)
    {
        // call parent and convert the text to all uppercase.
        super(itemText.toUpperCase());

        // configure the font
        this.setFontSize(FONT_SIZE);
        // This uses Font.PLAIN directly, the same value as FONT_STYLE. Changing FONT_STYLE alone
        // has no effect here.
        this.setFontStyle(Font.PLAIN);
        
        // configure the BACKGROUND color
        this.setBackground(ColorScheme.MENU_CONTENT_BG);
        
        // configure the default highlighted state for this label
        this.setHighlighted(false);
    }
    
    // This method toggles highlight colors on and off for this class of menu item.
    @Override
    public void setHighlighted(boolean highlight)
    {
        // Does not call the parent version. Only the foreground changes, and the background stays
        // MENU_CONTENT_BG.
        if (highlight == true)
        {   // set FOREGROUND color during highlight
            this.setForeground(ColorScheme.MENU_ITEMHIGHLIGHT_FG);
        }
        else
        {   // set FOREGROUND color again upon release of highlight
            this.setForeground(ColorScheme.MENU_ITEM_FG);
        }
    }

}
