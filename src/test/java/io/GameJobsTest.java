/*
 * Plays whole jobs through the game window and checks both the game state and what the window
 * shows: selection, moving, attacking, defending, spells, turn changes, the battle log and the end
 * of the game. Each test starts a fresh Small Normal game. keepOnly thins the board first where a
 * test needs few pieces; piece reads a square's piece, and defend and clickUpArrow work the number
 * chooser on show.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import domain.Action;
import domain.Board;
import domain.Game;
import domain.Piece;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import presentation.TheFrame;
import presentation.Ui;
import presentation.game.battlelog.MaximizeRestoreButtonPanel;
import presentation.game.boarddisplay.BoardDisplayFacade;
import presentation.game.boarddisplay.GameOverPanel;

/**
 * The play jobs on a Small Normal board, RED (team 1) to start:
 * row 0 Mage, Archer, Knight, Archer, Dark Mage; row 1 five Warriors; rows 3 and 4 the same for
 * BLUE, mirrored.
 */
class GameJobsTest {

	private Game game;

	private Game start() {
		game = Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		return game;
	}

	@Test
	void selectAPieceOfTheCurrentTeamShowsItsDetailsAndActions() {
		start();
		// A BLUE square selects nothing while RED plays. A RED warrior then shows its name, 100 /
		// 100 hit points, no status effects and the four action tabs.
		Ui.click(Ui.square(3, 1));
		assertFalse(game.getCurrentPlayer().isPieceSelected());

		Ui.click(Ui.square(1, 1));
		assertTrue(game.getCurrentPlayer().isPieceSelected());
		assertTrue(Ui.hasLabel("Warrior"));
		assertTrue(Ui.hasLabel("100 / 100"));
		assertTrue(Ui.hasLabel("(Currently No Status Effects)"));
		for (String tab : new String[] {"Move (F1)", "Attack (F2)", "Defend (F3)", "Magic (F4)"}) {
			assertTrue(Ui.hasLabel(tab), tab);
		}
		// Escape and the Unselect label both drop the selection.
		Ui.key(KeyEvent.VK_ESCAPE);
		assertFalse(game.getCurrentPlayer().isPieceSelected());
		assertTrue(Ui.hasLabel("(No Piece to Display)"));

		Ui.click(Ui.square(1, 2));
		Ui.click(Ui.label("Unselect Current Piece"));
		assertFalse(game.getCurrentPlayer().isPieceSelected());
	}

	@Test
	void moveTakesThePieceToAShownSquareOnceATurn() {
		start();
		Ui.click(Ui.square(0, 2));
		// F1 is Move. The Knight at (0,2) can go two rows down to (2,2), but not to (2,1).
		Ui.key(KeyEvent.VK_F1);
		assertEquals(Action.State.Move, game.getCurrentPlayer().getActionState());
		BoardDisplayFacade display = BoardDisplayFacade.getInstance();
		assertTrue(Ui.call(() -> display.isSquareDisplayValidMove(2, 2)));
		assertFalse(Ui.call(() -> display.isSquareDisplayValidMove(2, 1)));
		Piece knight = Ui.call(() -> game.getBoard().getSq(0, 2).getPiece());

		Ui.click(Ui.square(2, 2));
		assertSame(knight, Ui.call(() -> game.getBoard().getSq(2, 2).getPiece()));
		assertFalse(Ui.call(() -> game.getBoard().getSq(0, 2).hasPiece()));
		assertTrue(Ui.battleLog().contains("- A knight rides his horse to another location."));
		// Once moved, the piece cannot take Move again in the same turn, even after switching to
		// Attack.
		Ui.key(KeyEvent.VK_F2);
		Ui.keyLater(KeyEvent.VK_F1);
		assertEquals("This piece has already moved this turn!", Ui.answer("OK"));
	}

	@Test
	void attackHitsAnEnemyInReachAndTheLastAttackEndsTheTurn() {
		start();
		Piece warrior = piece(1, 1);
		Piece target = piece(3, 1);
		// A sure hit, no block and 10 HP left make the attack's outcome certain.
		Ui.run(() -> {
			warrior.setPctHit(100);
			target.setPctBlock(0);
			target.changeHP(-90);
		});
		// The warrior first steps to (2,1); (4,1), two rows away, is then out of reach.
		Ui.click(Ui.square(1, 1));
		Ui.click(Ui.square(2, 1));
		Ui.key(KeyEvent.VK_F2);
		Ui.clickLater(Ui.square(4, 1));
		assertEquals("Target is out of attack range!", Ui.answer("OK"));

		// After the kill RED still plays: the warrior attacks again, on (3,2), and this second
		// attack passes the turn to BLUE.
		Ui.click(Ui.square(3, 1));
		assertFalse(Ui.call(() -> game.getBoard().getSq(3, 1).hasPiece()));
		assertEquals(1, game.getCurrentPlayer().getTeamNumber());
		Piece next = piece(3, 2);
		int hp = next.getHP();
		Ui.run(() -> next.setPctBlock(0));
		Ui.click(Ui.square(3, 2));
		assertTrue(next.getHP() < hp);
		assertTrue(Ui.battleLog().contains("attempts another attack"));
		assertEquals(2, game.getCurrentPlayer().getTeamNumber());
	}

	@Test
	void defendHoldsThePieceForTheChosenTurnsAndEndsTheTurn() {
		start();
		Ui.click(Ui.square(1, 0));
		// RED's warrior at (1,0) keeps 3 defend turns, and the turn passes to BLUE at once.
		defend(3);
		Piece defender = piece(1, 0);
		assertEquals(3, defender.getDefendForTurns());
		assertEquals(2, game.getCurrentPlayer().getTeamNumber());

		Ui.awaitNextTurn();
		// BLUE defends with the chooser's default of 1 turn, so the turn comes back to RED. RED's
		// defending warrior at (1,0) then cannot be selected.
		Ui.click(Ui.square(3, 0));
		Ui.key(KeyEvent.VK_F3);
		Ui.click(Ui.label("OK"));
		Ui.awaitNextTurn();
		Ui.clickLater(Ui.square(1, 0));
		assertEquals("This piece is currently defending.", Ui.answer("OK"));
		assertFalse(game.getCurrentPlayer().isPieceSelected());
	}

	@Test
	void aTeamWhosePiecesAllDefendHasItsTurnSkipped() {
		start();
		// Only the RED warriors on (1,1) and (1,3), BLUE's warrior on (3,3) and BLUE's archer on
		// (4,3) remain.
		keepOnly(new int[][] {{1, 1}, {1, 3}, {3, 3}, {4, 3}});
		Ui.click(Ui.square(1, 1));
		defend(3);
		Piece lastRed = piece(1, 3);
		// RED's only free warrior is left at 1 HP with no block, and the BLUE archer cannot miss.
		Ui.run(() -> {
			lastRed.changeHP(-99);
			lastRed.setPctBlock(0);
			piece(4, 3).setPctHit(100);
		});
		Ui.awaitNextTurn();
		Ui.click(Ui.square(4, 3));
		Ui.key(KeyEvent.VK_F2);
		Ui.click(Ui.square(1, 3));
		// The archer's kill leaves RED with only a defending piece. RED's turn comes, is announced
		// as empty, and passes on to BLUE with no action taken.
		assertEquals(1, game.getCurrentPlayer().getTeamNumber());
		assertEquals("RED: All your pieces are currently defending.\nYou cannot do anything this turn.", Ui.answer("OK"));
		Ui.waitFor(() -> game.getCurrentPlayer().getTeamNumber() == 2);
		assertTrue(Ui.battleLog().contains("All of the team's pieces are currently defending."));
	}

	@Test
	void magicSpellsAreChosenCancelledConfirmedAndCast() {
		start();
		// Only the RED Mage, the BLUE warrior at (3,0) and the BLUE Mage at (4,4) remain.
		keepOnly(new int[][] {{0, 0}, {3, 0}, {4, 4}});
		Piece mage = piece(0, 0);
		Piece target = piece(3, 0);
		Ui.click(Ui.square(0, 0));
		Ui.key(KeyEvent.VK_F4);
		assertTrue(Ui.hasLabel("Fireball (20 MP)"));
		assertTrue(Ui.hasLabel("Earthquake (50 MP)"));

		// Heal on a full-health Mage is refused, and Cancel returns from the chosen spell to the
		// Magic state.
		Ui.click(Ui.label("Heal ("));
		assertEquals(Action.SpellState.Heal, game.getCurrentPlayer().getActionSpellState());
		Ui.clickLater(Ui.label("OK"));
		assertEquals("You already have Max HP!", Ui.answer("OK"));
		Ui.click(Ui.label("Cancel"));
		assertEquals(Action.State.Magic, game.getCurrentPlayer().getActionState());

		// Double Dmg on an enemy is refused.
		Ui.click(Ui.label("Double Dmg"));
		Ui.clickLater(Ui.square(3, 0));
		assertEquals("You cannot cast this spell on the other team!", Ui.answer("OK"));
		Ui.click(Ui.label("Cancel"));

		Ui.run(() -> target.setPctBlock(0));
		// Fireball on (3,0) with no block takes 25 to 50 HP for 20 MP, and casting it ends RED's
		// turn.
		Ui.click(Ui.label("Fireball"));
		Ui.click(Ui.square(3, 0));
		assertTrue(target.getHP() <= 100 - 25 && target.getHP() >= 100 - 50);
		assertEquals(80, mage.getMP());
		assertTrue(Ui.battleLog().contains("creates a Fireball"));
		assertEquals(2, game.getCurrentPlayer().getTeamNumber());
	}

	@Test
	void spellsWithAmountsAskToConfirmTheChosenAmount() {
		start();
		Piece darkMage = piece(0, 4);
		Ui.click(Ui.square(0, 4));
		Ui.key(KeyEvent.VK_F4);
		Ui.click(Ui.label("Life Leech"));
		// After the 36-pixel-wide panel is clicked, Life Leech asks for 50 HP at 100 MP. Answering
		// No casts nothing.
		Ui.click(Ui.call(() -> Ui.find(TheFrame.getInstance(), core.ImagePanel.class, p -> p.isShowing() && p.getWidth() == 36)));
		Ui.clickLater(Ui.square(3, 4));
		assertEquals("Cast Life Leech on this target for 50 HP? (100 MP)", Ui.answer("No"));
		Ui.click(Ui.label("Cancel"));

		Ui.click(Ui.label("Black Box"));
		// One up-arrow click raises Black Box to 3 turns for 15 MP, so the Dark Mage drops from
		// 100 to 85 MP.
		clickUpArrow();
		Ui.clickLater(Ui.square(4, 0));
		assertEquals("Cast Black Box here for 3 turns? (15 MP)", Ui.answer("Yes"));
		assertTrue(game.getBoard().hasBlackBox());
		assertEquals(85, darkMage.getMP());
		assertEquals(2, game.getCurrentPlayer().getTeamNumber());
	}

	@Test
	void telekinesisMovesThePieceOfTheFirstClickToTheSquareOfTheSecond() {
		start();
		Piece enemy = piece(3, 2);
		Ui.click(Ui.square(0, 4));
		Ui.key(KeyEvent.VK_F4);
		Ui.click(Ui.label("Telekinesis"));
		// The first square picks the piece and moves the spell on to Telekinesis2. The second
		// square must be empty, and (2,4) takes the warrior for 50 MP.
		Ui.click(Ui.square(3, 2));
		assertEquals(Action.SpellState.Telekinesis2, game.getCurrentPlayer().getActionSpellState());
		Ui.clickLater(Ui.square(1, 2));
		assertEquals("The selected square is not empty!", Ui.answer("OK"));
		Ui.click(Ui.square(2, 4));
		assertSame(enemy, piece(2, 4));
		assertEquals(50, piece(0, 4).getMP());
		assertTrue(Ui.battleLog().contains("uses Telekinesis to move an opposing warrior"));
	}

	@Test
	void antiMagicBlocksMagicForItsTurns() {
		start();
		Ui.click(Ui.square(0, 4));
		Ui.key(KeyEvent.VK_F4);
		Ui.click(Ui.label("Anti-Magic"));
		// Anti-Magic is cast without a target. In BLUE's turn, F4 is refused and the state stays
		// Move.
		Ui.click(Ui.label("OK"));
		assertTrue(game.getBoard().hasAntiMagic());
		Ui.awaitNextTurn();
		Ui.click(Ui.square(4, 4));
		Ui.keyLater(KeyEvent.VK_F4);
		assertEquals("Anti-Magic is currently in effect!", Ui.answer("OK"));
		assertEquals(Action.State.Move, game.getCurrentPlayer().getActionState());
	}

	@Test
	void turnsCountDownThenPassToTheOtherTeamAndTickPoisonAndDefend() {
		start();
		Piece poisoned = piece(3, 4);
		// BLUE's warrior at (3,4) is poisoned, and RED defends (1,0) for the default 1 turn.
		Ui.run(() -> poisoned.applyPoison());
		Ui.click(Ui.square(1, 0));
		Ui.key(KeyEvent.VK_F3);
		Ui.click(Ui.label("OK"));
		// During the countdown the turn number is already 2, yet the poisoned warrior has taken no
		// damage and the defend counter still reads 1.
		Ui.pause(300);
		assertTrue(Ui.statusMessage().startsWith("Next turn in "));
		assertEquals(2, game.getTurnNumber());
		assertEquals(100, poisoned.getHP());
		assertEquals(1, piece(1, 0).getDefendForTurns());
		Ui.awaitNextTurn();
		assertEquals("BLUE: It is now your turn", Ui.statusMessage());

		// When BLUE ends its turn, turn 3 starts, the poisoned warrior loses 1 HP, and RED's
		// defender reaches 0.
		Ui.click(Ui.square(3, 0));
		Ui.key(KeyEvent.VK_F3);
		Ui.click(Ui.label("OK"));
		assertEquals(3, game.getTurnNumber());
		assertEquals(99, poisoned.getHP());
		assertEquals(0, piece(1, 0).getDefendForTurns());
	}

	@Test
	void theBattleLogShowsEachTurnAndMaximizesAndRestores() {
		start();
		// The log opens with RED's first turn, and a move adds a line starting with a dash.
		assertTrue(Ui.battleLog().contains("Turn #1 (RED):"));
		Ui.click(Ui.square(1, 0));
		Ui.click(Ui.square(2, 0));
		assertTrue(Ui.battleLog().contains("- "));

		TheFrame frame = TheFrame.getInstance();
		// The same button maximizes the log and then restores it.
		Ui.click(Ui.find(frame, MaximizeRestoreButtonPanel.class, p -> p.isShowing()));
		assertTrue(frame.isGameBattleLogMaximized());
		Ui.click(Ui.find(frame, MaximizeRestoreButtonPanel.class, p -> p.isShowing()));
		assertTrue(frame.isGameBattleLogRestored());
	}

	@Test
	void theLastTeamWithPiecesWinsAndEnterReturnsToTheMainMenu() {
		start();
		// Only the RED archer at (0,1) and the BLUE warrior at (3,1) remain. The warrior is at 1
		// HP with no block, facing a sure hit.
		keepOnly(new int[][] {{0, 1}, {3, 1}});
		Ui.run(() -> {
			piece(0, 1).setPctHit(100);
			piece(3, 1).setPctBlock(0);
			piece(3, 1).changeHP(-99);
		});
		Ui.click(Ui.square(0, 1));
		Ui.key(KeyEvent.VK_F2);
		Ui.click(Ui.square(3, 1));
		// The bow shot from three rows away wins for RED and shows the game-over panel.
		assertTrue(game.isGameOver());
		assertEquals("Game Over: RED Wins!", Ui.statusMessage());
		assertTrue(Ui.call(() -> Ui.find(TheFrame.getInstance(), GameOverPanel.class, p -> p.isShowing()) != null));
		assertTrue(Ui.battleLog().contains("RED"));

		// Enter on the game-over panel returns the frame to the main menu.
		Ui.key(KeyEvent.VK_ENTER);
		assertTrue(TheFrame.getInstance().isMenuContentMainMenu());
		assertSame(TheFrame.getInstance().getMenuPanel(), TheFrame.getInstance().getContentPane());
	}

	/** Defends the selected piece for the given turns, with the chooser's up arrow and OK. */
	private void defend(int turns) {
		Ui.key(KeyEvent.VK_F3);
		// The chooser steps by 2 from 1, so for 3 turns the loop clicks once (t = 1), and for 1
		// turn it clicks nothing.
		for (int t = 1; t < turns; t += 2) {
			clickUpArrow();
		}
		assertEquals(turns, Ui.call(() -> presentation.game.actioninfo.ActionInfoFacade.getInstance().getDefendNumTurnsChooserValue()));
		Ui.click(Ui.label("OK"));
	}

	/** Clicks the up arrow of the number chooser on show. */
	private void clickUpArrow() {
		Ui.click(Ui.call(() -> {
			// The up arrow is taken to be the topmost showing image panel that is 9 pixels high.
			List<core.ImagePanel> arrows = Ui.findAll(TheFrame.getInstance(), core.ImagePanel.class, p -> p.isShowing() && p.getHeight() == 9);
			arrows.sort(java.util.Comparator.comparingInt(p -> p.getLocationOnScreen().y));
			return arrows.get(0);
		}));
	}

	private Piece piece(int row, int col) {
		return Ui.call(() -> game.getBoard().getSq(row, col).getPiece());
	}

	/** Clears every square but the given ones, as a board in play might stand. */
	private void keepOnly(int[][] squares) {
		// int arrays compare by identity, so squares are matched by their text form, such as [1,
		// 1].
		List<String> keep = Arrays.stream(squares).map(Arrays::toString).toList();
		Ui.run(() -> {
			Board board = game.getBoard();
			for (int r = 0; r < board.getSize(); r++) {
				for (int c = 0; c < board.getSize(); c++) {
					if (!keep.contains(Arrays.toString(new int[] {r, c}))) {
						board.getSq(r, c).clr();
					}
				}
			}
			// The display is refreshed after the board changes so that the window matches the
			// thinned board.
			BoardDisplayFacade.getInstance().updateAllSquares();
		});
	}
}
