package core;

import java.awt.Color;

/** Defines a colorscheme to be used by BattleBoardz. */
public class ColorScheme {

  // frame
  public static final Color FRAME_BG  = ColorPalette.BLACK;
  /**
   * Maps each UI role to a palette color; recolor a role here instead of at its use sites.
   */
  public static final Color FRAME_SPLIT = ColorPalette.DARK_GRAY; // split dividers in the frame

  // teams
  public static final Color TEAM0     = ColorPalette.GRAY; // GRAY = empty team (can also represent NEUTRAL team)
  /**
   * Gray marks an empty or neutral team; the two playing teams must stay distinguishable from it
   * and from each other.
   */
  public static final Color TEAM1     = ColorPalette.RED;
  public static final Color TEAM2     = ColorPalette.BLUE;

  // BBDialog boxes
  public static final Color BBDIALOG_BG          = ColorPalette.GRAY;
  public static final Color BBDIALOG_INFO        = ColorPalette.WHITE;

  // ButtonLabels
  public static final Color BUTTONLABEL_BG              = ColorPalette.LIGHT_GRAY;
  public static final Color BUTTONLABEL_FG              = ColorPalette.BLACK;
  /**
   * Same background as the enabled state, so a disabled button differs only by its gray text.
   */
  public static final Color BUTTONLABELDISABLED_BG      = ColorPalette.LIGHT_GRAY;
  public static final Color BUTTONLABELDISABLED_FG      = ColorPalette.GRAY;
  /**
   * A darker shade with white text marks the button under highlight.
   */
  public static final Color BUTTONLABELHIGHLIGHT_BG     = ColorPalette.LIGHT_GRAY_SHADED;
  public static final Color BUTTONLABELHIGHLIGHT_FG     = ColorPalette.WHITE;

  // GamePanel's TopBar area
  public static final Color GAME_TOPBAR_STATUSMSG_FG  = ColorPalette.WHITE;

  // GamePanel's ActionInfo area
  public static final Color GAME_ACTIONINFO_BG          = ColorPalette.GRAY;
  public static final Color GAME_ACTIONINFO_INFO        = ColorPalette.WHITE;
  public static final Color GAME_ACTIONINFO_INFO_ENDTURN = ColorPalette.YELLOW;

  /**
   * Active and inactive tabs invert dark and light backgrounds so the selected tab stands out.
   */
  public static final Color GAME_ACTIONINFO_TABACTIVE_BG     = ColorPalette.DARK_GRAY;
  public static final Color GAME_ACTIONINFO_TABACTIVE_FG     = ColorPalette.WHITE;
  public static final Color GAME_ACTIONINFO_TABINACTIVE_BG   = ColorPalette.LIGHT_GRAY;
  public static final Color GAME_ACTIONINFO_TABINACTIVE_FG   = ColorPalette.BLACK;
  public static final Color GAME_ACTIONINFO_TABHIGHLIGHT_FG  = ColorPalette.WHITE;

  // GamePanel's BattleLog area
  public static final Color GAME_BATTLELOG_BG                 = ColorPalette.DARK_GRAY;
  public static final Color GAME_BATTLELOG_FG                 = ColorPalette.WHITE;
  public static final Color GAME_BATTLELOG_TITLE_BG           = ColorPalette.LIGHT_GRAY;
  public static final Color GAME_BATTLELOG_TITLE_FG           = ColorPalette.BLACK;
  public static final Color GAME_BATTLELOG_MAXIMIZE_BG        = ColorPalette.LIGHT_GRAY;
  /**
   * Same shaded gray as the button highlight, so the maximize control reacts like a button.
   */
  public static final Color GAME_BATTLELOG_MAXIMIZE_HIGHLIGHT_BG = ColorPalette.LIGHT_GRAY_SHADED;

  // GamePanel's BoardDisplay area
  public static final Color GAME_BOARDDISPLAY_BG                    = ColorPalette.BLACK;         // paint the display background with BLACK
  public static final Color GAME_BOARDDISPLAY_THINBORDER            = ColorPalette.GRAY;          // paint thin borders with GRAY
  public static final Color GAME_BOARDDISPLAY_SQANIMTXT             = ColorPalette.WHITE;         // paint the animated text with WHITE
  public static final Color GAME_BOARDDISPLAY_SQBORDER_HIGHLIGHT   = ColorPalette.WHITE;         // paint the square's border with WHITE
  /**
   * White, yellow and green must stay distinct so a highlighted square, a self-highlighted square
   * and a selected square can be told apart.
   */
  public static final Color GAME_BOARDDISPLAY_SQBORDER_HIGHLIGHTSELF = ColorPalette.YELLOW;      // paint the square's border with YELLOW
  public static final Color GAME_BOARDDISPLAY_SQBORDER_SELECTED     = ColorPalette.GREEN;         // paint the square's border with GREEN
  public static final Color GAME_BOARDDISPLAY_SQDEFENDFORTURNS      = ColorPalette.WHITE;         // paint the Defend turns numbers in WHITE
  public static final Color GAME_BOARDDISPLAY_SQHPMP                = ColorPalette.WHITE;         // paint the HP and MP values with WHITE
  public static final Color GAME_BOARDDISPLAY_TURNNUM               = ColorPalette.WHITE;         // paint the turn number with WHITE

  // GamePanel's PieceDetails area
  public static final Color GAME_PIECEDETAILS_BG               = ColorPalette.DARK_GRAY;

  public static final Color GAME_PIECEDETAILS_STATS_BG         = ColorPalette.VERY_LIGHT_GRAY;
  public static final Color GAME_PIECEDETAILS_STATS_FG         = ColorPalette.BLACK;
  /**
   * Green and red text mark buffed and debuffed stats against the light stats background.
   */
  public static final Color GAME_PIECEDETAILS_STATS_FGBUFF     = ColorPalette.DARK_GREEN;
  public static final Color GAME_PIECEDETAILS_STATS_FGDEBUFF   = ColorPalette.DARK_RED;
  public static final Color GAME_PIECEDETAILS_STATS_BORDER     = ColorPalette.BLACK;

  public static final Color GAME_PIECEDETAILS_STATSNSTATUS_BORDER = ColorPalette.DARK_GRAY_SHADED;

  // MenuPanel
  public static final Color MENU_CONTENT_BG             = ColorPalette.BLACK;
  public static final Color MENU_VERSION_FG             = ColorPalette.LIGHT_GRAY;

  public static final Color MENU_CONTENT_BORDER         = ColorPalette.LIGHT_GRAY;
  public static final Color MENU_CONTENT_INFO_BG        = ColorPalette.DARK_GRAY;
  public static final Color MENU_CONTENT_INFO_FG        = ColorPalette.WHITE;

  /**
   * Menu items brighten from gray to very light gray when highlighted.
   */
  public static final Color MENU_ITEM_FG                = ColorPalette.GRAY;
  public static final Color MENU_ITEMHIGHLIGHT_FG       = ColorPalette.VERY_LIGHT_GRAY;

}
