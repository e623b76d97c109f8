package io;

import core.BBOptionPane;
import core.IKeyHandler;

import java.awt.event.KeyEvent;

import presentation.MenuPanel;
import presentation.TheFrame;
import presentation.menu.ContentPanel;
import presentation.menu.gamemenu.GameMenuContentPanel;

/**
 * Handles keys while the menu is shown. Only Escape and F12 do anything; releases and typed
 * characters are ignored.
 */
public class MenuKeyHandler implements IKeyHandler
{
    public MenuKeyHandler()
    {
        super();
    }

    @Override
    public void keyPressed(int keyCode, KeyEvent e)
    {
        switch(keyCode)
        {
            case KeyEvent.VK_ESCAPE:
                // Escape leaves any submenu for the main menu. On the main menu itself it does
                // nothing, and on the game menu it resumes the game.
                if (!TheFrame.getInstance().isMenuContentMainMenu() && !TheFrame.getInstance().isMenuContentGameMenu())
                {
                    //get the current content panel
                    ContentPanel returnToMainMenuFromContentPanel = TheFrame.getInstance().getMenuPanel().getContentPanel();

                    //set the menu content to the main menu
                    TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.MainMenu);

                    //reset the content panel
                    returnToMainMenuFromContentPanel.reset();

                    //refresh the mouse and selected menu
                    MenuActionHandler.getInstance().refreshMouseEnter();
                }
                else if (TheFrame.getInstance().isMenuContentGameMenu())
                {
                    //act as if the resume game menu item has been clicked
                    MenuActionHandler.getInstance().gameMenuActionClicked(GameMenuContentPanel.MenuItem.ResumeGame);
                    
                    //refresh the mouse
                    MenuActionHandler.getInstance().refreshMouseEnter();
                    // Resuming goes back to the game, so the game handler's mouse state is
                    // refreshed as well as the menu's.
                    GameActionHandler.getInstance().refreshMouseEnter();
                }
            break;

            //f12 to quit the game
            case KeyEvent.VK_F12:
                int choice = BBOptionPane.showBBConfirmExitApplication();
                // A choice of 0 confirms the exit. Any other value keeps the application running.
                if (choice == 0)
                {
                    System.exit(0);
                }
                else
                {
                    //refresh the mouse
                    MenuActionHandler.getInstance().refreshMouseEnter();
                }
            break;
        }
    }

    @Override
    public void keyReleased(int keyCode)
    {
    }

    @Override
    public void keyTyped(char keyChar)
    {
    }
}
