/*
 * Builds a game from a GameSetup, clears its board and places single pieces by hand. It then
 * checks the static move, attack and spell rules, line of sight, the Defend limits, and how
 * nextTurn decides a win, a King Mode loss or a draw. emptyBoard must run first in each test,
 * because sq and put use the game and board fields that it sets.
 */
package domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import domain.Action.SpellState;

import exceptions.InvalidPlayerActionException;

import org.junit.jupiter.api.Test;

/** The move, attack, spell-target, turn and game-over rules, on boards set up piece by piece. */
class RulesTest {

	private Game game;
	private Board board;

	private void emptyBoard(Game.Mode mode, Board.Type type) throws Exception {
		GameSetup setup = new GameSetup();
		setup.setGameMode(mode);
		setup.setBoardType(type);
		setup.setStartingPlayerTeamNumber(1);
		game = new Game(setup);
		board = game.getBoard();
		// Clearing the board leaves only the pieces each test places, so every expectation below
		// depends on those squares alone.
		board.clr();
	}

	private Square sq(int row, int col) throws Exception {
		return board.getSq(row, col);
	}

	/** Puts a new piece of the class for team 1 or 2 on the square. */
	private Piece put(char kind, int team, int row, int col) throws Exception {
		// Any letter other than W, N, A, M or D creates a King.
		Team t = game.getTeamByNumber(team);
		PieceFactory f = PieceFactory.getInstance();
		Piece p = switch (kind) {
			case 'W' -> f.createWarrior(t);
			case 'N' -> f.createKnight(t);
			case 'A' -> f.createArcher(t);
			case 'M' -> f.createMage(t);
			case 'D' -> f.createDarkMage(t);
			default -> f.createKing(t);
		};
		sq(row, col).setPiece(p);
		return p;
	}

	@Test
	void footHorseAndTeleportReachTheirSquaresAndNoOccupiedOne() throws Exception {
		// From (3,3), foot reaches the diagonal neighbour (2,2), but not (1,3), two rows up, and
		// not (3,4), which holds a piece.
		emptyBoard(Game.Mode.NormalMode, Board.Type.Large);
		Square from = sq(3, 3);
		put('W', 2, 3, 4);
		assertTrue(MoveRules.checkIfValidMoveByFoot(board, from, sq(2, 2)));
		assertFalse(MoveRules.checkIfValidMoveByFoot(board, from, sq(3, 4)));
		assertFalse(MoveRules.checkIfValidMoveByFoot(board, from, sq(1, 3)));

		// The horse goes exactly two squares straight: over (3,4) to (3,5), or up to (1,3). It is
		// refused (1,1), two diagonal steps away, and (3,6), three squares away.
		assertTrue(MoveRules.checkIfValidMoveByHorse(board, from, sq(3, 5)), "jumps the piece between");
		assertTrue(MoveRules.checkIfValidMoveByHorse(board, from, sq(1, 3)));
		assertFalse(MoveRules.checkIfValidMoveByHorse(board, from, sq(1, 1)));
		assertFalse(MoveRules.checkIfValidMoveByHorse(board, from, sq(3, 6)));

		// Teleport reaches (1,1) and (5,4), two rows off, but not (0,3), three rows off, and not
		// the occupied (3,4).
		assertTrue(MoveRules.checkIfValidMoveByTeleport(board, from, sq(1, 1)));
		assertTrue(MoveRules.checkIfValidMoveByTeleport(board, from, sq(5, 4)));
		assertFalse(MoveRules.checkIfValidMoveByTeleport(board, from, sq(3, 4)));
		assertFalse(MoveRules.checkIfValidMoveByTeleport(board, from, sq(0, 3)));
	}

	@Test
	void eachWeaponReachesItsTargetsAndNeverAnAlly() throws Exception {
		emptyBoard(Game.Mode.NormalMode, Board.Type.Large);
		Square from = sq(3, 3);
		// The attacker is the RED warrior at (3,3). Enemies stand at (2,2), (3,5), (3,1) and
		// (6,3); allies stand at (3,2) and (2,3).
		put('W', 1, 3, 3);
		put('W', 2, 2, 2);
		put('W', 2, 3, 5);
		put('W', 2, 3, 1);
		put('W', 1, 3, 2);
		put('W', 2, 6, 3);
		put('W', 1, 2, 3);

		assertTrue(AttackRules.checkIfValidAttackWithSword(board, from, sq(2, 2)));
		assertFalse(AttackRules.checkIfValidAttackWithSword(board, from, sq(2, 3)), "ally");
		assertTrue(AttackRules.checkIfValidAttackWithStaff(board, from, sq(2, 2)));
		assertTrue(AttackRules.checkIfValidAttackWithScepter(board, from, sq(2, 2)));
		assertFalse(AttackRules.checkIfValidAttackWithScepter(board, from, sq(3, 5)));

		// The lance reaches two squares along a line only when the square between is empty: (3,4)
		// is empty, while (3,2) holds an ally.
		assertTrue(AttackRules.checkIfValidAttackWithLance(board, from, sq(3, 5)), "two away, nothing between");
		assertFalse(AttackRules.checkIfValidAttackWithLance(board, from, sq(3, 1)), "a piece between");

		// The bow refuses the adjacent (2,2) but reaches (3,5), two columns away, and (6,3), three
		// rows away.
		assertFalse(AttackRules.checkIfValidAttackWithBow(board, from, sq(2, 2)), "adjacent");
		assertTrue(AttackRules.checkIfValidAttackWithBow(board, from, sq(3, 5)));
		assertTrue(AttackRules.checkIfValidAttackWithBow(board, from, sq(6, 3)));

		// validateAttackTargetExceptions returns the refusal text, or null when the target can be
		// attacked. Removing Protect brings the result back to null.
		Piece target = sq(2, 2).getPiece();
		target.applyProtect();
		assertEquals("Target is Protected.", AttackRules.validateAttackTargetExceptions(board, from, target));
		target.removeProtect();
		assertNull(AttackRules.validateAttackTargetExceptions(board, from, target));
	}

	@Test
	void lineOfSightStopsAtTheFirstPiece() throws Exception {
		emptyBoard(Game.Mode.NormalMode, Board.Type.Large);
		put('W', 2, 3, 5);
		put('W', 2, 5, 5);
		// From (3,3), (3,5) is seen because the first piece on a line is itself visible, while
		// (3,6) lies behind it. (5,5) is clear along the diagonal. (5,4), which lies on no row,
		// column or diagonal through (3,3), is refused.
		assertTrue(board.isDestinationInLineOfSightFromSource(3, 3, 3, 5));
		assertFalse(board.isDestinationInLineOfSightFromSource(3, 3, 3, 6));
		assertTrue(board.isDestinationInLineOfSightFromSource(3, 3, 5, 5));
		assertFalse(board.isDestinationInLineOfSightFromSource(3, 3, 5, 4));
		// (0,0) is three diagonal steps from (3,3): a last argument of 5 admits it, and 2 does
		// not.
		assertTrue(Board.isDestinationInlineWithSource(3, 3, 0, 0, 5));
		assertFalse(Board.isDestinationInlineWithSource(3, 3, 0, 0, 2));
	}

	@Test
	void spellsTargetOnlyThePiecesTheirTextNames() throws Exception {
		// The RED Mage casts from (3,3). RED also has a Dark Mage at (3,1) and a Warrior at (2,3);
		// BLUE has a Mage at (3,5), a Warrior at (5,5) and a King at (0,0).
		emptyBoard(Game.Mode.KingMode, Board.Type.Large);
		put('M', 1, 3, 3);
		put('D', 1, 3, 1);
		put('W', 1, 2, 3);
		put('M', 2, 3, 5);
		put('W', 2, 5, 5);
		put('K', 2, 0, 0);
		Square caster = sq(3, 3);

		assertTrue(sq(3, 5).isValidTargetToCastSpellOn(caster, SpellState.Fireball));
		// A BLUE warrior on (3,4) stands between the caster and the BLUE Mage, so the same
		// Fireball is then refused.
		put('W', 2, 3, 4);
		assertFalse(sq(3, 5).isValidTargetToCastSpellOn(caster, SpellState.Fireball), "out of sight");
		// Double Dmg takes an ally but not an enemy. Mind Drain takes the enemy Mage but not the
		// warrior. Xfer Energy takes the allied Dark Mage but not the caster itself.
		assertTrue(sq(2, 3).isValidTargetToCastSpellOn(caster, SpellState.DoubleDmg));
		assertFalse(sq(3, 4).isValidTargetToCastSpellOn(caster, SpellState.DoubleDmg));
		assertTrue(sq(3, 5).isValidTargetToCastSpellOn(caster, SpellState.MindDrain));
		assertFalse(sq(3, 4).isValidTargetToCastSpellOn(caster, SpellState.MindDrain));
		assertTrue(sq(3, 1).isValidTargetToCastSpellOn(caster, SpellState.XFerEnergy));
		assertFalse(caster.isValidTargetToCastSpellOn(caster, SpellState.XFerEnergy));
		// Telekinesis refuses the King as its first square, and its second step, Telekinesis2,
		// takes the empty (0,1).
		assertFalse(sq(0, 0).isValidTargetToCastSpellOn(caster, SpellState.Telekinesis));
		assertTrue(sq(0, 1).isValidTargetToCastSpellOn(caster, SpellState.Telekinesis2));
		assertTrue(SpellRules.isPotentialTargetNonMagicUser(SpellState.PoisonArrow));
		assertFalse(SpellRules.isPotentialTargetNonMagicUser(SpellState.MindDrain));
		// A Black Box of 3 turns costs 15 MP, and Mind Drain's cost is shown as all of the
		// caster's mana.
		assertEquals(15, SpellRules.getManaCostBlackBox(3));
		assertEquals("All MP", SpellRules.getManaCostString(SpellState.MindDrain));
	}

	@Test
	void defendTakesOnlyOddTurnsUpToNineAndOneForAKing() throws Exception {
		emptyBoard(Game.Mode.KingMode, Board.Type.Small);
		put('W', 1, 1, 1);
		put('K', 1, 0, 2);
		Player player = game.getCurrentPlayer();
		// With the warrior selected, 2 (even) and 11 (above 9) are refused. With the King
		// selected, even 3 is refused, and only 1 is accepted.
		player.selectPieceInSquare(sq(1, 1));
		assertThrows(InvalidPlayerActionException.class, () -> player.performDefend(2));
		assertThrows(InvalidPlayerActionException.class, () -> player.performDefend(11));
		player.selectPieceInSquare(sq(0, 2));
		assertThrows(InvalidPlayerActionException.class, () -> player.performDefend(3));
		player.performDefend(1);
		assertTrue(sq(0, 2).getPiece().isDefending());
	}

	@Test
	void turnsAlternateAndTheLastTeamWithPiecesWins() throws Exception {
		emptyBoard(Game.Mode.NormalMode, Board.Type.Small);
		put('W', 1, 1, 1);
		put('W', 1, 1, 2);
		Piece blue = put('W', 2, 3, 1);
		put('W', 2, 3, 2);
		// After one nextTurn the turn number is 2 and team 2 plays.
		game.nextTurn();
		assertEquals(2, game.getCurrentPlayer().getTeamNumber());
		assertEquals(2, game.getTurnNumber());
		assertFalse(game.isGameOver());

		// changeHP(-100) drains the BLUE warrior but leaves it on its square. The following
		// nextTurn removes it from (3,1), and with no BLUE piece left, RED wins.
		blue.changeHP(-100);
		sq(3, 2).clr();
		game.nextTurn();
		assertFalse(sq(3, 1).hasPiece());
		assertTrue(game.isGameOver());
		assertEquals(1, game.getWinnerTeam().getNumber());
	}

	@Test
	void losingTheKingLosesTheGameInKingMode() throws Exception {
		emptyBoard(Game.Mode.KingMode, Board.Type.Small);
		put('K', 1, 0, 2);
		put('W', 1, 1, 2);
		put('K', 2, 4, 2);
		put('W', 2, 3, 2);
		game.nextTurn();
		assertFalse(game.isGameOver());
		// Clearing RED's King square ends the game at the next nextTurn with BLUE the winner, even
		// though a RED warrior remains.
		sq(0, 2).clr();
		game.nextTurn();
		assertTrue(game.isGameOver());
		assertEquals(2, game.getWinnerTeam().getNumber());
	}

	@Test
	void twoLonePiecesDrawWhenTheStalemateCountdownEnds() throws Exception {
		emptyBoard(Game.Mode.NormalMode, Board.Type.Small);
		put('W', 1, 0, 0);
		put('W', 2, 4, 4);
		game.nextTurn();
		// With one piece per team a countdown runs: turn 2 shows 30 turns left, and after 29 more
		// calls turn 31 is the final turn. The next call ends the game in a draw.
		assertEquals("Turn #: 2 (30 Turns Until Draw Game)", game.getTurnNumberString());
		for (int i = 0; i < 29; i++) {
			game.nextTurn();
		}
		assertEquals("Turn #: 31 (Final Turn Until Draw Game)", game.getTurnNumberString());
		assertFalse(game.isGameOver());
		game.nextTurn();
		assertTrue(game.isGameOverDrawGame());
	}
}
