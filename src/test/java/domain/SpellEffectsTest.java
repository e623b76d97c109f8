/*
 * Starts a Small Normal game for each test and pins piece stats so that chance cannot change the
 * outcome. Each spell is cast through the player in a fixed order: select the caster's square, set
 * the Spell state and the spell, then cast with no target, on a target square, or on a target with
 * an extra number. The assertions then read the hit points, magic points and status effects of the
 * pieces involved.
 */
package domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import domain.Action.SpellState;
import domain.StatusEffects.StatusEffect;
import domain.spellcommands.HealTarget;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import presentation.Ui;

/**
 * What each spell does, cast as the game casts it (Player, MagicalPiece, SpellFactory) on a Small
 * Normal board in play: RED Mage (0,0), Archers (0,1) (0,3), Knight (0,2), Dark Mage (0,4),
 * Warriors on row 1; BLUE mirrored on rows 3 and 4.
 */
class SpellEffectsTest {

	private Game game;
	private Board board;

	@BeforeEach
	void newGame() {
		game = Ui.startGame(Game.Mode.NormalMode, Board.Type.Small, 1);
		board = game.getBoard();
	}

	private Piece piece(int row, int col) {
		return Ui.call(() -> board.getSq(row, col).getPiece());
	}

	/** Casts spell from the caster's square, on a target square when one is given. */
	private SpellResult cast(int row, int col, SpellState spell, int[] target, int forTurns) {
		// A zero forTurns picks castCurrentSpellOnTarget. Any other value goes to
		// castCurrentSpellOnTargetForTurns, which here carries the Life Leech amount and the Black
		// Box turns.
		return Ui.call(() -> {
			Player player = game.getCurrentPlayer();
			player.selectPieceInSquare(board.getSq(row, col));
			player.setActionState(Action.State.Spell);
			player.setActionSpellState(spell);
			if (target == null) {
				return player.castCurrentSpell();
			}
			Square sq = board.getSq(target[0], target[1]);
			return forTurns == 0 ? player.castCurrentSpellOnTarget(sq) : player.castCurrentSpellOnTargetForTurns(sq, forTurns);
		});
	}

	private static int[] at(int row, int col) {
		return new int[] {row, col};
	}

	@Test
	void damageSpellsHitForTheirRangeAndCostTheirMana() {
		Piece mage = piece(0, 0);
		Piece target = piece(3, 0);
		// With block at 0, Lightning must take 25 to 65 HP, and the mage goes from 100 to 60 MP.
		Ui.run(() -> target.setPctBlock(0));
		cast(0, 0, SpellState.Lightning, at(3, 0), 0);
		assertTrue(target.getHP() >= 100 - 65 && target.getHP() <= 100 - 25);
		assertEquals(60, mage.getMP());

		Piece archer = piece(0, 1);
		Piece blocker = piece(3, 1);
		// Even with 100 percent block and 0 defence, the target must lose 15 to 35 HP to Magic
		// Arrow.
		Ui.run(() -> {
			blocker.setPctBlock(100);
			blocker.setDef(0);
		});
		cast(0, 1, SpellState.MagicArrow, at(3, 1), 0);
		assertTrue(blocker.getHP() <= 100 - 15 && blocker.getHP() >= 100 - 35, "Magic Arrow cannot be blocked");
		assertEquals(30, archer.getMP());
	}

	@Test
	void poisonArrowPoisonsAKnightInRangeWhenItStrikes() {
		Piece archer = piece(0, 3);
		Piece knight = piece(4, 2);
		Ui.run(() -> {
			// The BLUE Knight moves to (2,3), two rows below the archer at (0,3), with a RED
			// warrior on (1,3) between them. The target check must still pass.
			board.movePiece(board.getSq(4, 2), board.getSq(2, 3));
			archer.setPctHit(100);
			knight.setPctBlock(0);
		});
		assertTrue(Ui.call(() -> board.getSq(2, 3).isValidTargetToCastSpellOn(board.getSq(0, 3), SpellState.PoisonArrow)));
		cast(0, 3, SpellState.PoisonArrow, at(2, 3), 0);
		assertTrue(knight.hasStatusEffect(StatusEffect.Poison));
		assertTrue(knight.getHP() < 120);
		assertEquals(20, archer.getMP());
	}

	@Test
	void healingSpellsRestoreUpToTheMaximumAtTheirCost() {
		Piece mage = piece(0, 0);
		// The Mage goes from 40 to 70 HP and from 100 to 80 MP, so Heal restores 30 HP for 20 MP.
		// Heal Target on the warrior at 70 HP then spends 30 MP for 30 HP.
		Ui.run(() -> mage.changeHP(-60));
		cast(0, 0, SpellState.Heal, null, 0);
		assertEquals(70, mage.getHP());
		assertEquals(80, mage.getMP());

		Piece warrior = piece(1, 0);
		Ui.run(() -> warrior.changeHP(-30));
		cast(0, 0, SpellState.HealTarget, at(1, 0), 0);
		assertEquals(100, warrior.getHP());
		assertEquals(50, mage.getMP());

		// With the warrior at 10 HP and the mage at 50 MP, the heal stops at 50 HP for all 50 MP.
		Ui.run(() -> warrior.changeHP(-90));
		cast(0, 0, SpellState.HealTarget, at(1, 0), 0);
		assertEquals(60, warrior.getHP(), "healed only as far as the caster's mana goes");
		assertEquals(0, mage.getMP());

		Ui.run(() -> {
			// Built directly with a rate of 2, Heal Target on 25 MP heals 12 HP for 24 MP and
			// leaves 1 MP.
			mage.changeMP(25);
			new HealTarget((MagicalPiece) mage, warrior, 2).execute();
		});
		assertEquals(72, warrior.getHP(), "at 2 MP a point, 25 MP heal 12 HP");
		assertEquals(1, mage.getMP());
	}

	@Test
	void manaSpellsMoveAndDrainMagicPoints() {
		Piece darkMage = piece(0, 4);
		Piece mage = piece(0, 0);
		Ui.run(() -> mage.changeMP(-30));
		// The Mage is 30 MP short, and Xfer Energy moves exactly those 30 MP from the Dark Mage.
		cast(0, 4, SpellState.XFerEnergy, at(0, 0), 0);
		assertEquals(100, mage.getMP());
		assertEquals(70, darkMage.getMP());

		Piece enemyMage = piece(4, 4);
		// Mind Drain empties both the target's mana and the caster's mana.
		cast(0, 4, SpellState.MindDrain, at(4, 4), 0);
		assertEquals(0, enemyMage.getMP());
		assertEquals(0, darkMage.getMP());
	}

	@Test
	void lifeLeechMovesHitPointsFromTheTargetToTheCaster() {
		Piece darkMage = piece(0, 4);
		Piece target = piece(3, 4);
		Ui.run(() -> darkMage.changeHP(-30));
		// The extra number, 20, is the amount taken: the target goes from 100 to 80 HP, and the
		// Dark Mage pays 40 MP.
		cast(0, 4, SpellState.LifeLeech, at(3, 4), 20);
		assertEquals(80, target.getHP());
		assertEquals(70, darkMage.getHP());
		assertEquals(60, darkMage.getMP());
	}

	@Test
	void earthquakeTakesAQuarterOfEveryPiecesHitPoints() {
		// The BLUE warrior at (3,2) loses 25 of its 100 HP. The caster's own knight and the Mage
		// are asserted at 90 and 60 HP, and the Mage pays 50 MP.
		cast(0, 0, SpellState.Earthquake, null, 0);
		assertEquals(75, piece(3, 2).getHP());
		assertEquals(90, piece(0, 2).getHP());
		assertEquals(60, piece(0, 0).getHP());
		assertEquals(50, piece(0, 0).getMP());
	}

	@Test
	void statusSpellsApplyTheirEffectsAndCleanseRemovesThem() {
		Piece warrior = piece(1, 2);
		// Double Dmg leaves the warrior attacking for 20 to 50.
		cast(0, 0, SpellState.DoubleDmg, at(1, 2), 0);
		assertEquals(20, warrior.getAttkMin());
		assertEquals(50, warrior.getAttkMax());

		Piece enemy = piece(3, 2);
		cast(0, 4, SpellState.Confuse, at(3, 2), 0);
		// Confuse sets the hit chance to 40, and a second Confuse on the same piece is refused
		// with the given message.
		assertEquals(40, enemy.getPctHit());
		assertEquals("Target is already Confused.", Ui.call(() -> board.getSq(3, 2).getSpellTargetExceptionMsg(board.getSq(0, 4), SpellState.Confuse)));

		Ui.run(() -> {
			enemy.applyPoison();
			enemy.changeHP(-20);
		});
		// Cleanse on a Confused, Poisoned piece at 80 HP clears both effects, restores the hit
		// chance to 75 and adds 10 HP.
		cast(0, 0, SpellState.Cleanse, at(3, 2), 0);
		assertFalse(enemy.hasStatusEffects());
		assertEquals(75, enemy.getPctHit());
		assertEquals(90, enemy.getHP(), "+5 HP for each of the two negative effects");
	}

	@Test
	void focusEnergyTradesHitPointsForFullManaAndShieldsTheCaster() {
		Piece darkMage = piece(0, 4);
		Ui.run(() -> darkMage.changeMP(-30));
		// Focus Energy refills the Dark Mage from 70 to 100 MP, leaves it at 50 HP, and makes it
		// refuse an attack from the adjacent (1,4).
		cast(0, 4, SpellState.FocusEnergy, null, 0);
		assertEquals(100, darkMage.getMP());
		assertEquals(50, darkMage.getHP());
		assertTrue(darkMage.hasStatusEffect(StatusEffect.FocusEnergy));
		assertEquals("Target has Focus Energy.", Ui.call(() -> board.getSq(0, 4).getAttackTargetExceptionMsg(board.getSq(1, 4))));
	}

	@Test
	void antiMagicAndBlackBoxHoldTheBoardForTheirTurns() {
		// Anti-Magic sets the board flag and marks the BLUE Mage at (4,4), but not the BLUE
		// warrior at (3,4).
		cast(0, 4, SpellState.AntiMagic, null, 0);
		assertTrue(board.hasAntiMagic());
		assertTrue(piece(4, 4).hasStatusEffect(StatusEffect.AntiMagic));
		assertFalse(piece(3, 4).hasStatusEffect(StatusEffect.AntiMagic));

		// The flag is cleared by hand before Black Box is cast. The asserted centre (3,1) is one
		// row up and one column right of the chosen (4,0). Afterwards (2,0) can no longer be
		// entered from (1,0), while (2,3) can still be entered from (1,3).
		Ui.run(() -> board.setAntiMagic(false));
		cast(0, 4, SpellState.BlackBox, at(4, 0), 2);
		assertTrue(board.hasBlackBox());
		assertEquals(70, piece(0, 4).getMP());
		Square center = Ui.call(() -> board.getBlackBoxCenterSquare());
		assertEquals(3, center.getRow());
		assertEquals(1, center.getCol());
		assertFalse(Ui.call(() -> board.getSq(2, 0).isValidPlaceToMovePieceByFoot(board.getSq(1, 0))), "nothing enters the Black Box");
		assertTrue(Ui.call(() -> board.getSq(2, 3).isValidPlaceToMovePieceByFoot(board.getSq(1, 3))));
	}
}
