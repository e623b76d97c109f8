package core;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Keyboard listener to manage controls during games. */
public class BBKeyListener implements KeyListener {
  /**
   * Must be non-null; every event is forwarded to it without a check.
   */
  private IKeyHandler keyboard;

  /**
   * Instantiate the BBKeyListener class.
   * @param keyHandler  the keyboard handler
   */
  public BBKeyListener(IKeyHandler keyHandler) {
    keyboard = keyHandler;
  }

  /**
   * The user pressed a key on the keyboard.
   * @param e  the key event
   */
  @Override
  public void keyPressed(KeyEvent e) {
    // reject key presses that involve CTRL, ALT, or SHIFT
    if (  (!e.isControlDown()) &&
          (!e.isAltDown()) &&
          (!e.isShiftDown())  ) {
      // Releases and typed characters below are forwarded whatever modifiers are held, so the
      // handler can see a release or character with no matching press.
      keyboard.keyPressed(e.getKeyCode(), e); // use the 'KeyCode' value of the KeyEvent
    }
  }

  /**
   * The user released a key on the keyboard.
   * @param e  the key event
   */
  @Override
  public void keyReleased(KeyEvent e) {
    keyboard.keyReleased(e.getKeyCode()); // use the 'KeyCode' value of the KeyEvent
  }

  /**
   * The user typed a key on the keyboard.
   * @param e  the key event
   */
  @Override
  public void keyTyped(KeyEvent e) {
    keyboard.keyTyped(e.getKeyChar()); // use the 'KeyChar' value of the KeyEvent
  }

}
