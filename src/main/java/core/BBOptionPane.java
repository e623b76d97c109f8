package core;

import javax.swing.JOptionPane;

import presentation.TheFrame;

/**
 * Modal dialogs parented on the main frame's root pane, so they center over the frame and block it
 * until dismissed.
 */
public class BBOptionPane extends JOptionPane {

  /**
   * Show the next player's turn information dialog box.
   * @param teamName  the team's name
   */
  public static void showBBTurnMessageDialog(String teamName) {
    // Restore the default cursor first; otherwise a wait or targeting cursor set on the frame
    // would stay over it while the dialog is open.
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    String message = teamName + ", IT IS NOW YOUR TURN!";
    String title = "NEXT PLAYER'S TURN";
    JOptionPane.showMessageDialog(TheFrame.getInstance().getRootPane(), message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Show the confirm exit application dialog box.
   * @return the selected button option in {JOptionPane.YES_OPTION, JOptionPane.NO_OPTION}
   */
  public static int showBBConfirmExitApplication() {
    // Closing the dialog without a choice returns CLOSED_OPTION, neither YES nor NO, so callers
    // should test for YES_OPTION explicitly.
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    String questionMessage = "Exit BattleBoardz?";
    String title = "Exit?";
    return JOptionPane.showConfirmDialog(TheFrame.getInstance().getRootPane(), questionMessage, title, 
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
  }

  /**
   * Show a yes/no confirmation dialog box.
   * @param questionMessage  the question's message
   * @param title            the dialog box's title
   * @return the selected button option in {JOptionPane.YES_OPTION, JOptionPane.NO_OPTION}
   */
  public static int showBBConfirmYesNoDialog(String questionMessage, String title) {
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    return JOptionPane.showConfirmDialog(TheFrame.getInstance().getRootPane(), questionMessage, title, 
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
  }

  /**
   * Show a warning dialog box.
   * @param message  the warning message
   * @param title    the dialog box's title
   */
  public static void showBBWarningMessageDialog(String message, String title) {
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    JOptionPane.showMessageDialog(TheFrame.getInstance().getRootPane(), message, title, JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Show an information dialog box.
   * @param message  the information message
   * @param title    the dialog box's title
   */
  public static void showBBInformationMessageDialog(String message, String title) {
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    JOptionPane.showMessageDialog(TheFrame.getInstance().getRootPane(), message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Show an input dialog box.
   * @param message      the prompt message
   * @param title        the dialog box's title
   * @param messageType  the JOptionPane message type
   * @return the text entered by the user, or null if cancelled
   */
  public static String showBBInputDialog(String message, String title, int messageType) {
    TheFrame.getInstance().setCursor(Cursors.getInstance().getDefaultCursor());
    // Returns null on cancel or close, and an empty string if the user confirms with nothing
    // entered.
    return JOptionPane.showInputDialog(TheFrame.getInstance().getRootPane(), message, title, messageType);
  }

}
