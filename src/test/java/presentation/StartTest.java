/*
 * Starts the program through its main method and checks the window: it is showing, has the
 * BattleBoardz title and a 1024x600 size, and shows the main menu with each of its labels.
 */
package presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void mainOpensTheWindowAtTheMainMenu() throws Exception {
		BattleBoardz.main(new String[0]);
		TheFrame frame = Ui.frame();
		assertTrue(Ui.call(frame::isShowing));
		assertEquals("BattleBoardz", frame.getTitle());
		assertEquals(new java.awt.Dimension(1024, 600), frame.getSize());
		assertTrue(Ui.call(frame::isMenuContentMainMenu));
		for (String item : new String[] {"PLAY NEW GAME", "HOW TO PLAY", "CREDITS", "EXIT", "Version 2.2.0"}) {
			assertTrue(Ui.hasLabel(item), item);
		}
	}
}
