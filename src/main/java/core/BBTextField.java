package core;

import java.awt.Font;

import javax.swing.JTextField;

/**
 * Text fields exclusively used by BattleBoardz.
 */
public class BBTextField extends JTextField {
  /**
   * Same shared font object as BBLabel, so setFontSize and setFontStyle derive new fonts instead
   * of altering the base.
   */
  private static Font baseFont = null;
  
  /**
   * @return the shared base font
   */
  public static synchronized Font getBaseFont() {
    if (baseFont == null) {
      baseFont = BBLabel.getBaseFont();
    }
    return baseFont;
  }

  /** Construct a text field. */
  public BBTextField() {
    init();
  }

  /**
   * Construct a text field.
   * @param text  the text to put in the field 
   */
  public BBTextField(String text) {
    super(text);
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
    // Display-only field: the user cannot type into it and it never takes keyboard focus.
    setEditable(false);
    setFocusable(false);
  }

}
