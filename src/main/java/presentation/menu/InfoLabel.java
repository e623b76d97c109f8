package presentation.menu;

import core.BBLabel;
import core.ColorScheme;

/** A label of the menu's info areas, in their colours. */
public class InfoLabel extends BBLabel {

  /**
   * @param text                  the text to be displayed by the label
   * @param horizontalAlignment   one of the constants defined in SwingConstants
   */
  public InfoLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
    setBackground(ColorScheme.MENU_CONTENT_INFO_BG);
    setForeground(ColorScheme.MENU_CONTENT_INFO_FG);
  }

}
