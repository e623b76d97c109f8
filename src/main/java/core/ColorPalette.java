package core;

import java.awt.Color;

/** Contains a variety of colors to be used by BattleBoardz. */
public class ColorPalette {
  
  // black/white colors
  public static final Color WHITE = Color.WHITE;
  public static final Color BLACK = Color.BLACK;

  // shades of gray
  public static final Color VERY_LIGHT_GRAY       = new Color(224, 224, 224);
  /**
   * Components are 0-255 RGB. The _SHADED variants sit slightly darker than their base, e.g. 176
   * against 192 here, for highlight backgrounds.
   */
  public static final Color LIGHT_GRAY            = new Color(192, 192, 192);
  public static final Color LIGHT_GRAY_SHADED     = new Color(176, 176, 176);
  public static final Color GRAY                  = new Color(128, 128, 128);
  public static final Color DARK_GRAY             = new Color( 64,  64,  64);
  /**
   * 52 against the base 64, again a slightly darker shade.
   */
  public static final Color DARK_GRAY_SHADED      = new Color( 52,  52,  52);
  public static final Color VERY_DARK_GRAY        = new Color( 32,  32,  32);

  // green colors
  public static final Color GREEN      = Color.GREEN;
  public static final Color DARK_GREEN = new Color(  0, 128,   0);

  // red colors
  public static final Color RED      = Color.RED;
  public static final Color DARK_RED = new Color(128,   0,   0);

  // blue colors
  public static final Color BLUE = Color.BLUE;

  // yellow colors
  public static final Color YELLOW = Color.YELLOW;


}
