/*
 * Builds the main menu content as a single column of clickable item panels, one per MenuItem
 * constant, and reports which item label the mouse is over. initContentVars creates the panels
 * from the enum and getMenuItemText, and createContent lays out those same panels, so
 * initContentVars has to run before createContent. The menuItemPanels array is the state that the
 * highlight-clearing, reset and hit-test methods all walk.
 */
package presentation.menu.mainmenu;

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

public class MainMenuContentPanel extends ContentPanel {
    private static final String CONTENT_TITLE = "Main Menu";

    /**
     * Declaration order sets both the creation order of the panels and their top-to-bottom order
     * in the grid.
     */
    public enum MenuItem {
        PlayNewGame,
        HowToPlay,
        Credits,
        Exit,
    }

    private MainMenuItemPanel[] menuItemPanels;

    // Static Functions

    // Returns the Menu Item text for the MenuItem
    private static String getMenuItemText(MenuItem menuItem)
        throws UnhandledMenuItemException
    {
        // Maps each constant to its display text; a constant added to MenuItem without a case here
        // reaches default and throws, which initContentVars reports as a fatal error.
        String retVal = null;
        switch (menuItem) {
            case PlayNewGame:
                retVal = "Play New Game";
                break;
            case HowToPlay:
                retVal = "How to Play";
                break;
            case Credits:
                retVal = "Credits";
                break;
            case Exit:
                retVal = "Exit";
                break;
            default:
                throw new UnhandledMenuItemException("MainMenuContentPanel" +
                        "::getMenuItemText menuItem=" + menuItem.toString() +
                        " is unhandled");
        }
        return retVal;
    }

    // Non-static Functions

    // Constructor
    public MainMenuContentPanel() {
        super(CONTENT_TITLE);
    }

    // ContentPanel Overridden Methods

    public void clrButtonLabelHighlights() {
        // Clears the highlight on every item label; reset does exactly the same.
        for (int i = 0; i < menuItemPanels.length; i++) {
            menuItemPanels[i].getMenuItemButtonLabel().setHighlighted(false);
        }
    }

    public ButtonLabel getMouseInButtonLabel() {
        for (int i = 0; i < menuItemPanels.length; i++) {
            Container container =
                menuItemPanels[i].getMenuItemButtonLabel().getLabel().getParent();
            // getMousePosition returns null when the pointer is not over the label's parent, so
            // that item is skipped.
            Point mousePosition = container.getMousePosition();
            if (mousePosition == null) {
                continue;
            }
            // The bounds are in the parent's coordinate space, the same space as mousePosition, so
            // they compare directly. The strict comparisons leave out edge pixels: with y=5 and
            // height=30, only y from 6 to 34 counts.
            Rectangle bounds = menuItemPanels[i].getMenuItemButtonLabel().getLabel()
                .getBounds();
            if ( (mousePosition.x > bounds.x) &&
                 (mousePosition.x < (bounds.x + bounds.width)) &&
                 (mousePosition.y > bounds.y) &&
                 (mousePosition.y < (bounds.y + bounds.height)) ) {
                return menuItemPanels[i].getMenuItemButtonLabel();
            }
        }
        // Null means the mouse is over no item label; the first matching item wins otherwise.
        return null;
    }

    public void reset() {
        for (int i = 0; i < menuItemPanels.length; i++) {
            menuItemPanels[i].getMenuItemButtonLabel().setHighlighted(false);
        }
    }

    // Content Overridden Methods
    @Override
    protected void initContentVars() {
        // One panel per constant, in values() order.
        MenuItem[] menuItems = MenuItem.values();
        int qtyMenuItems = menuItems.length;
        menuItemPanels = new MainMenuItemPanel[qtyMenuItems];
        try {
            for (int i = 0; i < qtyMenuItems; i++) {
                MenuItem menuItem = menuItems[i];
                menuItemPanels[i] =
                    new MainMenuItemPanel(getMenuItemText(menuItem), menuItem);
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
        // One column with a row per item; with the four current items this gives 4 rows and three
        // 10-pixel gaps between them, plus a 10-pixel empty border on every side.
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
