package core;

import java.awt.Font;

import javax.swing.JComboBox;

/**
 * Combo boxes exclusively used by BattleBoardz.
 */
public class BBComboBox extends JComboBox {
  private static Font baseFont = null;
  /**
   * @return the shared base font
   */
  public static synchronized Font getBaseFont() {
    // Reuses the label font object instead of building one, so combo boxes always match the label
    // face and size.
    if (baseFont == null) {
      baseFont = BBLabel.getBaseFont();
    }
    return baseFont;
  }
  
  /** Construct a combo box. */
  public BBComboBox() {
    init();
  }

  /**
   * Construct a combo box.
   * @param items  an array of objects to insert into the combo box
   */
  public BBComboBox(Object[] items) {
    super(items);
    init();
  }

  /** Initialize. */
  private void init() {
    setFont(getBaseFont());
    setEditable(false);
    // Display-only: the box never takes keyboard focus.
    setFocusable(false);
  }

}
