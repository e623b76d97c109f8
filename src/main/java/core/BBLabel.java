package core;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Labels exclusively used by BattleBoardz.
 */
public class BBLabel extends JLabel {
  private static final int INIT_FONT_SIZE = 14;
  /**
   * Float copy of the initial size, so 14 becomes 14.0f. Font.deriveFont(float) changes the size
   * while deriveFont(int) changes the style, so the argument type decides the effect.
   */
  public static final float BASEFONT_SIZE = (float)INIT_FONT_SIZE;
  private static Font baseFont = null;

  /** @return the shared base font */
  public static synchronized Font getBaseFont() {
    // Created once and shared by every label, combo box and text field; instances change only
    // their own font, through deriveFont, which returns a new Font.
    if (baseFont == null) {
      if (System.getProperty("os.name").startsWith("Windows")) {
        baseFont = new Font("Arial", Font.PLAIN, INIT_FONT_SIZE);
      } else {
        // If the named family is not installed, AWT substitutes its default Dialog font.
        baseFont = new Font ("Sans", Font.PLAIN, INIT_FONT_SIZE);
      }
    }
    return baseFont;
  }
  
  /** Empty constructor. */
  public BBLabel() {
    init();
  }

  /**
   * Construct a label object.
   * @param image  the image to be displayed by the label
   */
  public BBLabel(Icon image) {
    super(image);
    init();
  }

  /**
   * Construct a label object.
   * @param image                 the image to be displayed by the label
   * @param horizontalAlignment   one of the following constants defined in SwingConstants:
   *                              LEFT, CENTER, RIGHT, LEADING or TRAILING.
   */
  public BBLabel(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
    init();
  }

  /**
   * Construct a label object.
   * @param text  the text to be displayed by the label 
   */
  public BBLabel(String text) {
    super(text);
    init();
  }

  /**
   * Construct a label object.
   * @param text                  the text to be displayed by the label 
   * @param icon                  the image to be displayed by the label
   * @param horizontalAlignment   one of the following constants defined in SwingConstants:
   *                              LEFT, CENTER, RIGHT, LEADING or TRAILING.
   */
  public BBLabel(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
    init();
  }

  /**
   * Construct a label object.
   * @param text                  the text to be displayed by the label 
   * @param horizontalAlignment   one of the following constants defined in SwingConstants:
   *                              LEFT, CENTER, RIGHT, LEADING or TRAILING.
   */
  public BBLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
    init();
  }

  /** @param size the size in points */
  public void setFontSize(float size) {
    setFont(getFont().deriveFont(size));
  }

  /** @param style the integer style constant (Font.PLAIN, Font.BOLD, etc.) */
  public void setFontStyle(int style) {
    setFont(getFont().deriveFont(style));
  }

  /** Initialize. */
  private void init() {
    setFont(getBaseFont());
    setBackground(Color.CYAN);
    // JLabel is not opaque by default, so this background shows only once a caller such as
    // ButtonLabel makes the label opaque.
    setForeground(Color.CYAN);
  }
  
}
