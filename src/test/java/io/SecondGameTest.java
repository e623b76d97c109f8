/*
 * Checks that a game started after quitting another still works: a square can be selected and no
 * animation threads pile up. Each test starts games through Ui, which answers the starting-player
 * dialog and returns the Game, then drives the frame with simulated clicks and key presses. quit()
 * presses F10 and clicks QUIT GAME so that the next startGame begins from the menu. assertSelected
 * reads a square's border to tell whether the display shows it as selected.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.ColorScheme;

import domain.Board;
import domain.Game;

import java.awt.event.KeyEvent;

import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

import presentation.Ui;
import presentation.game.boarddisplay.SquarePanel;

class SecondGameTest {

	@Test
	void aSmallGameAfterAMediumOneWithARightColumnPieceSelectedLetsAPieceBeSelected() {
		Ui.startGame(Game.Mode.NormalMode, Board.Type.Medium, 1);
		Ui.click(Ui.square(0, 5));
		assertSelected(Ui.square(0, 5));
		quit();

		Game small = Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		Ui.click(Ui.square(1, 1));
		assertTrue(small.getCurrentPlayer().isPieceSelected());
		assertSelected(Ui.square(1, 1));
	}

	@Test
	void aGameStartedAfterQuittingInTheCountdownShowsItsSelectedSquare() {
		Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		Ui.click(Ui.square(1, 1));
		Ui.key(KeyEvent.VK_F3);
		Ui.click(Ui.label("OK"));
		quit();

		Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		Ui.click(Ui.square(1, 2));
		assertSelected(Ui.square(1, 2));
	}

	@Test
	void gamesStartedOneAfterAnotherLeaveNoAnimationThreadsBehind() {
		long[] threads = new long[2];
		for (int g = 0; g < 2; g++) {
			Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
			// Each game uses a different column, 1 in the first game and 2 in the second.
			Ui.click(Ui.square(1, 1 + g));
			Ui.click(Ui.square(2, 1 + g));
			Ui.key(KeyEvent.VK_F2);
			Ui.click(Ui.square(3, 1 + g));
			// Gives the animation time to start its threads before they are counted.
			Ui.pause(200);
			// Threads from the default Executors thread factory are named "pool-N-thread-M", so
			// this counts the live executor threads.
			threads[g] = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
			quit();
		}
		// If quitting left the first game's pool threads running, the second count would be higher
		// than the first.
		assertEquals(threads[0], threads[1]);
	}

	static void quit() {
		Ui.key(KeyEvent.VK_F10);
		Ui.click(Ui.label("QUIT GAME"));
	}

	static void assertSelected(SquarePanel square) {
		// A square that is not selected may have some other border type, so the type is checked
		// before the cast below.
		assertTrue(square.getBorder() instanceof LineBorder, "no border");
		assertEquals(ColorScheme.GAME_BOARDDISPLAY_SQBORDER_SELECTED, ((LineBorder) square.getBorder()).getLineColor());
	}
}
