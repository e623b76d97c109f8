/*
 * Builds the in-game menu content as a single column of clickable item panels, one per MenuItem
 * constant, and reports which item label the mouse is over. initContentVars creates the panels
 * from the enum and getMenuItemText, and createContent lays out those same panels, so
 * initContentVars has to run before createContent. The menuItemPanels array is the state that the
 * highlight-clearing, reset and hit-test methods all walk.
 */
package presentation.menu.gamemenu;

import core.ButtonLabel;
import core.ColorScheme;
import core.FatalError;

import exceptions.UnhandledMenuItemException;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import presentation.menu.ContentPanel;

public class GameMenuContentPanel extends ContentPanel {
    private static final String CONTENT_TITLE = "Game Menu";

    /**
     * Declaration order sets both the order the panels are created in and their top-to-bottom
     * order in the grid.
     */
    public enum MenuItem {
        ResumeGame,
        QuitGame,
    }

    private GameMenuItemPanel[] menuItemPanels;

    // Static Functions

    // Returns the Menu Item text for the MenuItem
    private static String getMenuItemText(MenuItem menuItem)
        throws UnhandledMenuItemException
    {
        // Maps each constant to its display text; a constant added to MenuItem without a case here
        // reaches default and throws, which initContentVars reports as a fatal error.
        String retVal = null;
        switch (menuItem) {
            case ResumeGame:
                retVal = "Resume Game";
                break;
            case QuitGame:
                retVal = "Quit Game";
                break;
            default:
                throw new UnhandledMenuItemException("GameMenuContentPanel" +
                        "::getMenuItemText menuItem=" + menuItem.toString() +
                        " is unhandled");
        }
        return retVal;
    }

    // Non-static Functions

    // Constructor
    public GameMenuContentPanel() {
        super(CONTENT_TITLE);
    }

    // ContentPanel Overridden Methods

    public void clrButtonLabelHighlights() {
        // Clears the highlight on every item label; reset does exactly the same.
        for (int i = 0; i < menuItemPanels.length; i++) {
            menuItemPanels[i].getMenuItemLabel().setHighlighted(false);
        }
    }

    public ButtonLabel getMouseInButtonLabel() {
        for (int i = 0; i < menuItemPanels.length; i++) {
            Container container =
                menuItemPanels[i].getMenuItemLabel().getLabel().getParent();
            // getMousePosition returns null when the pointer is not over the label's parent, so
            // that item is skipped.
            Point mousePosition = container.getMousePosition();
            if (mousePosition == null) {
                continue;
            }
            // The bounds are in the parent's coordinate space, the same space as mousePosition, so
            // the two compare directly. The strict comparisons leave out edge pixels: with x=20
            // and width=100, only x from 21 to 119 counts.
            Rectangle bounds = menuItemPanels[i].getMenuItemLabel().getLabel()
                .getBounds();
            if ( (mousePosition.x > bounds.x) &&
                 (mousePosition.x < (bounds.x + bounds.width)) &&
                 (mousePosition.y > bounds.y) &&
                 (mousePosition.y < (bounds.y + bounds.height)) ) {
                return menuItemPanels[i].getMenuItemLabel();
            }
        }
        // Null means the mouse is over no item label.
        return null;
    }

    public void reset() {
        for (int i = 0; i < menuItemPanels.length; i++) {
            menuItemPanels[i].getMenuItemLabel().setHighlighted(false);
        }
    }

    // Content Overridden Methods
    @Override
    protected void initContentVars() {
        // One panel per constant, in values() order.
        MenuItem[] menuItems = MenuItem.values();
        int qtyMenuItems = menuItems.length;
        menuItemPanels = new GameMenuItemPanel[qtyMenuItems];
        try {
            for (int i = 0; i < qtyMenuItems; i++) {
                MenuItem menuItem = menuItems[i];
                menuItemPanels[i] =
                    new GameMenuItemPanel(getMenuItemText(menuItem), menuItem);
            }
        }
        catch(UnhandledMenuItemException umie) {
            // An unhandled constant stops the loop at that item and is passed to FatalError with
            // this panel.
            FatalError.unexpectedEvent(umie,this,1);
        }
    }

    @Override
    protected JPanel createContent() {
        // Note - will use 10 for spacers on this panel
        int spacer = 10;
        // One column with a row per item; with the two current items this gives 2 rows with a
        // 10-pixel gap between them, and the empty border adds 10 pixels on every side.
        JPanel itemsPanel = new JPanel(
                new GridLayout(menuItemPanels.length, 1, spacer, spacer));
        itemsPanel.setBackground(ColorScheme.FRAME_BG);
        itemsPanel.setBorder(BorderFactory.createEmptyBorder(
                spacer, spacer, spacer, spacer));
        for (int i = 0; i < menuItemPanels.length; i++) {
            itemsPanel.add(menuItemPanels[i]);
        }
        return itemsPanel;
    }
}
