package presentation;

import javax.swing.SwingUtilities;

/** Starts the game: opens the game window on the Swing event thread. */
public class BattleBoardz {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(TheFrame::getInstance);
	}

}
