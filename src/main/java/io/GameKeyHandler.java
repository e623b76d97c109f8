/*
 * Routes in-game key presses by priority. F12 asks to exit in every game state, and a finished
 * game then accepts only Enter, which returns to the main menu. Otherwise F10 opens the game menu,
 * and Escape or F1–F4 pick an action only while the current player has a piece selected. Key
 * release and typing do nothing.
 */
package io;

import core.BBOptionPane;
import core.IKeyHandler;

import domain.Action;
import domain.Game;

import java.awt.event.KeyEvent;

import presentation.MenuPanel;
import presentation.TheFrame;

public class GameKeyHandler implements IKeyHandler{
	
	private Game theGame;
	
	public GameKeyHandler(Game game){
		theGame=game;
	}
	
	@Override
	public void keyPressed(int keyCode, KeyEvent e){
		if(keyCode == KeyEvent.VK_F12){
            int n = BBOptionPane.showBBConfirmExitApplication();
			// Only answer 0 exits the application; any other answer refreshes the game handler's
			// mouse-enter state.
			if(n==0){
				System.exit(0);
			}else{
				GameActionHandler.getInstance().refreshMouseEnter();
			}
		}else if(theGame.isGameOver()){
			if(keyCode == KeyEvent.VK_ENTER){
				TheFrame.getInstance().setMenuContent(MenuPanel.MenuContent.MainMenu);
				TheFrame.getInstance().showMenu();
			}
		}else if(keyCode == KeyEvent.VK_F10){
			// Consuming the event marks F10 as handled, so later AWT listeners can see it was
			// used.
			e.consume();
			
			GameActionHandler.getInstance().openGameMenu();
			GameActionHandler.getInstance().refreshMouseEnter();
			MenuActionHandler.getInstance().refreshMouseEnter();
		}else if(theGame.getCurrentPlayer().isPieceSelected()){
			switch (keyCode){
			case KeyEvent.VK_ESCAPE:
				// Escape clears the chosen action; F1 to F4 select Move, Attack, Defend and Magic
				// in that order.
				GameActionHandler.getInstance().actionClicked(Action.State.None);
				break;
			case KeyEvent.VK_F1:
				GameActionHandler.getInstance().actionClicked(Action.State.Move);
				break;
			case KeyEvent.VK_F2:
				GameActionHandler.getInstance().actionClicked(Action.State.Attack);
				break;
			case KeyEvent.VK_F3:
				GameActionHandler.getInstance().actionClicked(Action.State.Defend);
				break;
			case KeyEvent.VK_F4:
				GameActionHandler.getInstance().actionClicked(Action.State.Magic);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void keyReleased(int keyCode){
		
	}
	
	@Override
	public void keyTyped(char keyChar){
		
	}
}
