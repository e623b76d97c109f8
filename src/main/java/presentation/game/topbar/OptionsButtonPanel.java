/*
 * Cog-shaped options button for the top bar: it shows a normal or a highlighted icon as the mouse
 * enters and leaves, and opens the game menu when clicked. Its inner listener drives the highlight
 * through setHighlight, which other classes in the package can also call directly. isMouseInPanel
 * lets callers check from the pointer's position, not from events, whether the pointer is over the
 * button.
 */
package presentation.game.topbar;

import core.ImagePanel;

import io.GameActionHandler;
import io.MenuActionHandler;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;

import presentation.Images;

public class OptionsButtonPanel extends ImagePanel
{
    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor.
     */
    public OptionsButtonPanel()
    {
        super(DEFAULT_IMAGE_ICON, new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        
        // Leaves the area around the icon unpainted so the parent bar's background, which changes
        // with the current team, shows through.
        this.setOpaque(false);
        
        this.addMouseListener(new OptionsButtonPanelMouseListener(this));
    }
    
    // =========================================================================
    // Public Instance Methods
    // =========================================================================

    public boolean isMouseInPanel()
    {
        // The parent's mouse position and getBounds are both in the parent's coordinate space, so
        // they compare directly; the position is null when the pointer is not over the parent,
        // which gives false.
        Point mousePosition = this.getParent().getMousePosition(); 
        if (mousePosition != null)
        {
            Rectangle bounds = getBounds();
            // Strict comparisons count points on the border as outside: with bounds x of 998 and
            // width 24, only x from 999 to 1021 passes.
            if (mousePosition.x > bounds.x && mousePosition.x < bounds.x + bounds.width)
            {
                if (mousePosition.y > bounds.y && mousePosition.y < bounds.y + bounds.height)
                {
                    return true;
                }
            }
        }
        
        return false;
    }

    // =========================================================================
    // Protected Instance Methods
    // =========================================================================

    protected void setHighlight(boolean highlight)
    {
        if (highlight)
        {
            this.setImage(HIGHLIGHT_IMAGE_ICON, false);
        }
        else
        {
            this.setImage(DEFAULT_IMAGE_ICON, false);
        }
    }
    
    // =========================================================================
    // Private Class Properties
    // =========================================================================

    public static final int PREFERRED_WIDTH = 24;
    public static final int PREFERRED_HEIGHT = 28;
    
    /**
     * Both icons are fetched once, when the class loads, and are shared by every instance.
     */
    private static final ImageIcon DEFAULT_IMAGE_ICON = Images.getInstance()
            .getBtnCog(false);
    private static final ImageIcon HIGHLIGHT_IMAGE_ICON = Images.getInstance().getBtnCog(true);
    
    
    class OptionsButtonPanelMouseListener implements MouseListener
    {
        // =====================================================================
        // Instance Fields (Private)
        // =====================================================================

        private OptionsButtonPanel theOptionsButtonPanel;

        // =====================================================================
        // Constructors
        // =====================================================================

        /**
         * Constructor.
         */
        public OptionsButtonPanelMouseListener(OptionsButtonPanel optionsButtonPanel)
        {
            this.theOptionsButtonPanel = optionsButtonPanel;
        }

        // =====================================================================
        // Public Methods (Overriding Abstract)
        // =====================================================================

        public void mouseClicked(MouseEvent e)
        {
            // The menu is opened first, so the two refresh calls that follow run with the menu
            // already open.
            GameActionHandler.getInstance().openGameMenu();
            GameActionHandler.getInstance().refreshMouseEnter();
            MenuActionHandler.getInstance().refreshMouseEnter();
        }

        public void mouseEntered(MouseEvent e)
        {
            theOptionsButtonPanel.setHighlight(true);
        }

        public void mouseExited(MouseEvent e)
        {
            theOptionsButtonPanel.setHighlight(false);
        }

        /**
         * Press and release need no handling; only a full click acts.
         */
        public void mousePressed(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
        }
    }
}
