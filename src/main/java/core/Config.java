package core;

import domain.Board;
import domain.Game;

import presentation.MenuPanel;

/**
 * Static settings. The primitive and String constants are compile-time constants, so changing one
 * requires recompiling every class that reads it.
 */
public class Config {

  // master debugging switch; the debug mode settings below only take effect when it is 'true'
  private static boolean debugMode = false;

  // Application information
  public static final String APP_AUTHOR = "Alex Sample";
  public static final String APP_TITLE = "BattleBoardz";
  public static final String APP_VERSION = "2.2.0";

  // Default program settings affecting the MainMenu panel
  public static final Game.Mode DEFAULT_GAME_MODE = Game.Mode.NormalMode; // default game mode to play in
  public static final Board.Type DEFAULT_BOARD_TYPE = Board.Type.Medium; // default board type size
  public static final int DEFAULT_QTY_PIECES_PER_TEAM = 10; // default qty pieces per team's piece set to start with
  public static final int DEFAULT_STARTING_PLAYER_TEAM_NUMBER = 0; // default starting player's team number
  public static final int DEFAULT_TURNS_UNTIL_STALEMATE = 30; // default number of turns until a stalemate occurs
  public static final String DEFAULT_TEAM_NAME_1 = "TEAM 1"; // default name for team 1
  public static final String DEFAULT_TEAM_NAME_2 = "TEAM 2"; // default name for team 2

  // Development program settings (not viewable by the user)
  public static final boolean EARTHQUAKE_USES_MAX_HP = false; // make Earthquake's damage done use max HP (otherwise, current HP)
  public static final boolean SHOW_ACTIONINFO_TEAMCOLORBORDER = false; // when enabled, provides borders in the ActionInfo area to visually show the team colors
  public static final boolean SHOW_BATTLELOG_PROMPT = true; // toggles the 'Show BattleLog' prompt text
  public static final boolean SHOW_TURN_COUNTDOWN = true; // show the countdown number of turns until a stalemate occurs
  public static final boolean TELEKINESIS_CAN_GO_THRU_BLACK_BOX = false; // make Telekinesis able to go through squares containing the BlackBox piece
  /**
   * Like the other development switches, these are constants and cannot change at run time.
   */
  public static final boolean TOGGLE_BATTLELOG_MAXIMIZE_WITH_KEYBOARD = false; // allow toggling the BattleLog maximize state with the keyboard

  // Access debugging modes
  // Use the 'isDebugMode[DebugXXXX]()' to verify that the program is in debugging mode before using the appropriate 'getDebugModeXXXX()' getter
  public static boolean isDebugMode1AttkDmg() {
    return debugMode && DEBUG_MODE_1_ATTK_DMG;
  }

  public static boolean isDebugMode1HP() {
    return debugMode && DEBUG_MODE_1_HP;
  }

  public static boolean isDebugModeAllPoisoned() {
    return debugMode && DEBUG_MODE_ALL_POISONED;
  }

  public static boolean isDebugModeDisplayTurnMessage() {
    return debugMode && DEBUG_MODE_DISPLAY_TURN_MESSAGE;
  }

  public static boolean isDebugModeFreeMoves() {
    return debugMode && DEBUG_MODE_FREE_MOVES;
  }

  /**
   * True only when the master switch is on and a test mode other than Off is chosen; debugMode
   * alone enables nothing.
   */
  public static boolean isDebugModeGameTestMode() {
    if (debugMode && DEBUG_MODE_GAME_TEST_MODE != Game.TestMode.Off) {
      return true;
    }
    return false;
  }

  /**
   * Returns the setting even when debug mode is off, so read it only after
   * isDebugModeGameTestMode() returns true.
   */
  public static Game.TestMode getDebugModeGameTestMode() {
    return DEBUG_MODE_GAME_TEST_MODE;
  }

  public static boolean isDebugModeHideSqHPMP() {
    return debugMode && DEBUG_MODE_HIDE_SQHPMP;
  }

  public static boolean isDebugModeInitTemplate() {
    return debugMode && DEBUG_MODE_INIT_TEMPLATE;
  }

  public static boolean isDebugModeShowDebugMenu() {
    return debugMode && DEBUG_MODE_SHOW_DEBUG_MENU;
  }

  public static boolean isDebugModeShowState() {
    return debugMode && DEBUG_MODE_SHOW_STATE;
  }

  /**
   * MainMenu means no skip, so this is true only when debugMode is on and another menu content is
   * chosen.
   */
  public static boolean isDebugModeSkipMainMenu() {
    if (debugMode && DEBUG_MODE_SKIP_MAIN_MENU != MenuPanel.MenuContent.MainMenu) {
      return true;
    }
    return false;
  }

  /**
   * Like the test-mode getter, meaningful only after isDebugModeSkipMainMenu() returns true.
   */
  public static MenuPanel.MenuContent getDebugModeSkipMainMenu() {
    return DEBUG_MODE_SKIP_MAIN_MENU;
  }

  public static boolean isDebugModeSkipMenu() {
    return debugMode && DEBUG_MODE_SKIP_MENU;
  }

  // Debugging mode settings
  //  (when 'debugMode = false' all of the following debug flag settings are ignored)
  private static final boolean DEBUG_MODE_1_ATTK_DMG = false; // each PS piece has attack=1 on EP
  private static final boolean DEBUG_MODE_1_HP = false; // each PS piece has HP=1
  private static final boolean DEBUG_MODE_ALL_POISONED = false; // marks all PS pieces as poisoned at start of game
  private static final boolean DEBUG_MODE_DISPLAY_TURN_MESSAGE = false; // when 'true' displays the "NEXT PLAYER'S TURN" message
  private static final boolean DEBUG_MODE_FREE_MOVES = false; // all highlightable squares are accessible for moving to
  /**
   * Off disables test mode; any other value takes effect only together with debugMode.
   */
  private static final Game.TestMode DEBUG_MODE_GAME_TEST_MODE = Game.TestMode.Off; // engage test game mode
  private static final boolean DEBUG_MODE_HIDE_SQHPMP = false; // when enabled, hides the display of HP and MP values in the game's squares
  private static final boolean DEBUG_MODE_INIT_TEMPLATE = false; // when 'true' initializes BoardTemplate(s)
  private static final boolean DEBUG_MODE_SHOW_DEBUG_MENU = false; // access the debug menu during the MainMenu
  private static final boolean DEBUG_MODE_SHOW_STATE = false; // when 'true' displays labels that display state boolean flags
  private static final MenuPanel.MenuContent DEBUG_MODE_SKIP_MAIN_MENU = MenuPanel.MenuContent.MainMenu; // menu content to go to when skipping the Main Menu (MainMenu = no skip)
  private static final boolean DEBUG_MODE_SKIP_MENU = false; // skip the menu

}
