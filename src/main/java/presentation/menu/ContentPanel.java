package presentation.menu;

import core.BBLabel;
import core.ButtonLabel;
import core.ColorScheme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * ContentPanel
 * 
 * This is an abstract class that provides the foundation for all of the content
 * panels that will be displayed inside the MenuPanel.
 *
 */
public abstract class ContentPanel extends JPanel
{
    // margin from content panel to closest window edge
    public static final int CONTENT_MARGIN = 40;
    
    // North margin is offset by this amount because of the BBLabel's internal layout spacing above text
    public static final int CONTENT_MARGIN_OFFSET_NORTH = -6;
    
    // These are the dimensions of the ContentPanel
    public static final int WIDTH = 1016;
    public static final int HEIGHT = 412;
    
    /**
     * Inner width after the east and west struts: 1016 - 2 * 40 = 936 pixels.
     */
    private static final int CONTENT_WITH_BORDER_WIDTH = WIDTH - (CONTENT_MARGIN * 2);
    /**
     * Subtracting the negative offset adds 6 back to match the shorter north strut: 412 - 80 + 6 =
     * 338 pixels.
     */
    private static final int CONTENT_WITH_BORDER_HEIGHT = HEIGHT - (CONTENT_MARGIN * 2) - CONTENT_MARGIN_OFFSET_NORTH;
    
    /**
     * Set once in the constructor and null before that.
     */
    private JPanel contentWithBorder;

    
    
    
    //=========//
    // METHODS //
    //=========//
    
    // Constructor
    public ContentPanel(String contentTitle)
    {
        // call subclass implementations to init content specific vars
        this.initContentVars();
        
        // get the panel content from the subclass
        JPanel content = createContent();
        
        // The two subclass hooks above run inside this constructor, before any subclass field
        // initializers. A subclass field they assign must not have an initializer, or it is reset
        // once this constructor returns.
        this.setLayout(new BorderLayout());
        this.setBackground(ColorScheme.MENU_CONTENT_BG);
        
        // Preferred, minimum and maximum sizes are all pinned so the layout neither stretches nor
        // shrinks the panel.
        Dimension dims = new Dimension(WIDTH, HEIGHT);
        this.setPreferredSize(dims);
        this.setMinimumSize(dims);
        this.setMaximumSize(dims);
        
        // The north strut is 40 + (-6) = 34 pixels, and the other three sides are 40 each.
        this.add(Box.createVerticalStrut(CONTENT_MARGIN + CONTENT_MARGIN_OFFSET_NORTH), BorderLayout.NORTH);
        this.add(Box.createVerticalStrut(CONTENT_MARGIN), BorderLayout.SOUTH);
        this.add(Box.createHorizontalStrut(CONTENT_MARGIN), BorderLayout.EAST);
        this.add(Box.createHorizontalStrut(CONTENT_MARGIN), BorderLayout.WEST);
        
        // make a border for the content panel
        Border titledBorder = BorderFactory.createTitledBorder
                (
                    BorderFactory.createLineBorder(ColorScheme.MENU_CONTENT_BORDER, 2),  // lineBorder 
                    contentTitle.toUpperCase(),                                          // title 
                    TitledBorder.DEFAULT_JUSTIFICATION,                                  // OR   left justified
                    TitledBorder.DEFAULT_POSITION,                                       // OR   on top
                    new BBLabel().getFont(),                                             // font
                    ColorScheme.MENU_CONTENT_BORDER                                      // color for title
                );
        
        // put the content inside a panel with a border around it
        this.contentWithBorder = new JPanel(new GridBagLayout());
        // These match the space the four struts leave, so the center slot gets exactly this size.
        Dimension contentWithBorderSize = new Dimension(CONTENT_WITH_BORDER_WIDTH, CONTENT_WITH_BORDER_HEIGHT);
        contentWithBorder.setPreferredSize(contentWithBorderSize);
        contentWithBorder.setMinimumSize(contentWithBorderSize);
        contentWithBorder.setMaximumSize(contentWithBorderSize);
        // createContent must not return null, because its background is read here.
        contentWithBorder.setBackground(content.getBackground());
        contentWithBorder.setBorder(titledBorder);
        contentWithBorder.add(content);
        
        // finally, put the content inside the ContentPanel
        this.add(contentWithBorder, BorderLayout.CENTER);
    }
    
    // This method clears the highlight on any currently highlighted MenuItemButtonLabel that may be present
    public abstract void clrButtonLabelHighlights();
    
    // This method returns the MenuItemButtonLabel under the mouse (highlighted) or null if none present
    public abstract ButtonLabel getMouseInButtonLabel();
    
    
    /**
     * Hook for subclasses to restore their state. This class never calls it.
     */
    public abstract void reset();
    
    
    /**
     * Returns the bordered inner panel that holds the subclass content.
     */
    public JPanel getContentWithBorder() { return this.contentWithBorder; }
    
    
    /**
     * Called exactly once from the constructor, after initContentVars, so it may use what that
     * method set.
     */
    protected abstract JPanel createContent();

    
    // This method lets each subclass initialize its vars
    protected abstract void initContentVars();
    
    
}
