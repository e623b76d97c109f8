/*
 * Wraps one menu item's button label in a centered panel and attaches a mouse listener that
 * highlights the label while the pointer is over it. On a click the listener hands the item's
 * MenuItem value to the MenuActionHandler singleton. The listener is an inner class, so it reaches
 * the enclosing panel's label directly.
 */
package presentation.menu.gamemenu;

import core.ColorScheme;

import io.MenuActionHandler;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JPanel;

import presentation.menu.MenuItemButtonLabel;

public class GameMenuItemPanel extends JPanel {
    private MenuItemButtonLabel menuItemButtonLabel;

    public class GameMenuLabelMouseListener implements MouseListener {
        /**
         * The item this listener reports; fixed at construction.
         */
        private GameMenuContentPanel.MenuItem gameMenuItem;

        public GameMenuLabelMouseListener(GameMenuContentPanel.MenuItem menuItem)
        {
            gameMenuItem = menuItem;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Dispatches this item to the shared handler, then clears the highlight that
            // mouseEntered set.
            MenuActionHandler.getInstance().gameMenuActionClicked(gameMenuItem);
            menuItemButtonLabel.setHighlighted(false);
        }
        @Override
        public void mouseEntered(MouseEvent e) {
            menuItemButtonLabel.setHighlighted(true);
        }
        @Override
        public void mouseExited(MouseEvent e) {
            menuItemButtonLabel.setHighlighted(false);
        }
        @Override
        public void mousePressed(MouseEvent e) {}
        @Override
        public void mouseReleased(MouseEvent e) {}
    } // class GameMenuLabelMouseListener

    public GameMenuItemPanel(String text,GameMenuContentPanel.MenuItem menuItem)
    {
        // The listener goes on the MenuItemButtonLabel wrapper, while getLabel supplies the
        // component actually added to this panel.
        menuItemButtonLabel = new MenuItemButtonLabel(text);
        menuItemButtonLabel.addMouseListener(
                new GameMenuLabelMouseListener(menuItem));

        // Centered FlowLayout with zero gaps, so the label sits mid-row with no added spacing.
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        setBackground(ColorScheme.MENU_CONTENT_BG);
        add(Box.createHorizontalGlue());
        add(menuItemButtonLabel.getLabel());
        add(Box.createHorizontalGlue());
    }

    public MenuItemButtonLabel getMenuItemLabel() {
        return menuItemButtonLabel;
    }

} // class GameMenuItemPanel
