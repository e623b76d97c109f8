package core;

import java.awt.event.KeyEvent;

/**
 * Fed by BBKeyListener: presses with Ctrl, Alt or Shift held never arrive, while releases and
 * typed characters always do.
 */
public interface IKeyHandler {

  /**
   * The user pressed a key on the keyboard.
   * @param keyCode  the corresponding KeyEvent key code ("arrow down" = KeyEvent.VK_DOWN)
   * @param keyEvent the key event object
   */
  public void keyPressed(int keyCode, KeyEvent keyEvent);

  /**
   * The user released a key on the keyboard.
   * @param keyCode  the corresponding KeyEvent key code ("arrow down" = KeyEvent.VK_DOWN)
   */
  public void keyReleased(int keyCode);

  /**
   * The user typed a key on the keyboard.
   * @param keyRef  the corresponding KeyEvent key char ("A" = 'A')
   */
  public void keyTyped(char keyRef);

}
