/*
 * Checks two spell cases through the running UI: Protect affects only the caster's adjacent ally,
 * and Poison Arrow warns when its target is out of range. The first test arranges the board
 * directly on the event thread, and then casts through the F4 menu and the dialog labels. The
 * second test uses clickLater and answer because each of those clicks opens a modal dialog, and
 * click would fail on one.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import domain.Board;
import domain.Game;
import domain.Piece;
import domain.StatusEffects.StatusEffect;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import presentation.Ui;
import presentation.game.boarddisplay.BoardDisplayFacade;

class SpellFixesTest {

	@Test
	void protectHealsAndShieldsTheAdjacentAllyButNotTheAdjacentEnemy() {
		Game game = Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		Board board = game.getBoard();
		Piece ally = Ui.call(() -> board.getSq(1, 0).getPiece());
		// Empties (1,1) and moves the piece from (3,1) into it, then takes 20 HP from both it and
		// the ally. The display is refreshed so the squares show the changed board.
		Piece enemy = Ui.call(() -> {
			board.movePiece(board.getSq(1, 1), board.getSq(2, 1));
			board.movePiece(board.getSq(3, 1), board.getSq(1, 1));
			ally.changeHP(-20);
			board.getSq(1, 1).getPiece().changeHP(-20);
			BoardDisplayFacade.getInstance().updateAllSquares();
			return board.getSq(1, 1).getPiece();
		});

		Ui.click(Ui.square(0, 0));
		Ui.key(KeyEvent.VK_F4);
		Ui.click(Ui.label("Protect"));
		Ui.click(Ui.label("OK"));

		assertEquals(85, ally.getHP());
		assertTrue(ally.hasStatusEffect(StatusEffect.Protect));
		// The enemy keeps the 80 HP it had after the setup: Protect neither heals nor shields it.
		assertEquals(80, enemy.getHP());
		assertFalse(enemy.hasStatusEffect(StatusEffect.Protect));
	}

	@Test
	void poisonArrowOnAnOutOfRangeKnightWarnsOfTheRange() {
		Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		// The first click finds no valid squares and brings up a dialog, which answer closes by
		// clicking OK.
		Ui.clickLater(Ui.square(0, 1));
		assertTrue(Ui.answer("OK").startsWith("There are currently no valid squares"));
		Ui.key(KeyEvent.VK_F4);
		Ui.click(Ui.label("Poison Arrow"));
		Ui.clickLater(Ui.square(4, 2));
		assertEquals("Target is out of spell range!", Ui.answer("OK"));
	}
}
