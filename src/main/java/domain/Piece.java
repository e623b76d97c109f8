/*
 * Abstract base for every game piece. It holds current and maximum HP and MP, attack and defence
 * stats together with the defaults they are restored to, the team, status-effect flags and
 * per-turn action counters. Status-effect methods pair a StatusEffects flag with any stat change.
 * performMove, performAttack and performDefend build result objects, change the board or the
 * target and raise counters that endTurn zeroes. Defending has two phases: performDefend arms the
 * state, and later applyDefendBonus calls apply the bonus and count it down. Subclasses supply the
 * move method, weapon name and attack text.
 */
package domain;

import core.FatalError;
import core.RandomGenerator;

import exceptions.SquareException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledTeamNumberException;

import java.awt.Color;
import java.util.Iterator;

public abstract class Piece {
	
	public enum CharClass {
		Archer,
		DarkMage,
		Mage,
		Knight,
		Warrior,
		King
	}
	
	private StatusEffects statusEffects = new StatusEffects();
	private final CharClass charClass;
	private DefendBonus defendBonus;
	private int hp;
	private int mp;
	private final int hpMax;
	private final int mpMax;
	private int attkMin;
	private int attkMax;
	private int def;
	private int pctHit;
	private int pctBlock;
	/**
	 * The default stats never change; the reset and remove methods copy them back into the current
	 * stats.
	 */
	private final int defaultAttkMin;
	private final int defaultAttkMax;
	private final int defaultDef;
	private final int defaultPctHit;
	private final int defaultPctBlock;
	private Team team;
	/**
	 * The per-turn counters are zeroed only by endTurn.
	 */
	private int moveCounter = 0;
	private int attackCounter = 0;
	private int attackBlockedCounter = 0;
	private int attackMissCounter = 0;
	private int defendCounter = 0;
	/**
	 * Turns of defence still to run; a value above 0 means the piece is defending.
	 */
	private int defendForTurns = 0;
	/**
	 * Set by performDefend so that the first applyDefendBonus call applies the bonus without using
	 * up a turn.
	 */
	private boolean defendPrepare = false;
	/**
	 * Makes the first applyPoisonDegen call after applyPoison do no damage.
	 */
	private boolean poisonIgnoreDegen = false;
	
	/**
	 * Every piece starts at full HP and MP, with its current stats equal to its defaults.
	 */
	public Piece(Piece.CharClass _charClass, DefendBonus _defendBonus, int _hpMax, int _mpMax, 
			int _defaultAttkMin, int _defaultAttkMax, int _defaultDef, int _defaultPctHit, int _defaultPctBlock, 
			Team _team) {
		this.charClass = _charClass;
		this.defendBonus = _defendBonus;
		this.hpMax = _hpMax;
		this.hp = _hpMax;
		this.mpMax = _mpMax;
		this.mp = _mpMax;
		this.defaultAttkMin = _defaultAttkMin;
		this.attkMin = _defaultAttkMin;
		this.defaultAttkMax = _defaultAttkMax;
		this.attkMax = _defaultAttkMax;
		this.defaultDef = _defaultDef;
		this.def = _defaultDef;
		this.defaultPctHit = _defaultPctHit;
		this.pctHit = _defaultPctHit;
		this.defaultPctBlock = _defaultPctBlock;
		this.pctBlock = _defaultPctBlock;
		this.team = _team;
	}
	
	public abstract String getMoveMethod();
	
	public abstract String getWeaponName();
	
	public abstract String generateAttackString();
	
	// Status Effects
	
	public void applyDoubleDmg() {
		// Doubles the defaults rather than the current values, so repeated calls do not stack:
		// defaults 3-5 give 6-10 however many times this runs.
		this.attkMin = defaultAttkMin * 2;
		this.attkMax = defaultAttkMax * 2;
		this.statusEffects.setDoubleDmg(true);
	}
	
	public void removeDoubleDmg() {
		this.attkMin = this.defaultAttkMin;
		this.attkMax = this.defaultAttkMax;
		this.statusEffects.setDoubleDmg(false);
	}
	
	public void applyFocusEnergy() {
		this.statusEffects.setFocusEnergy(true);
	}
	
	public void removeFocusEnergy() {
		this.statusEffects.setFocusEnergy(false);
	}
	
	public void applyProtect() {
		this.statusEffects.setProtect(true);
	}
	
	public void removeProtect() {
		this.statusEffects.setProtect(false);
	}
	
	public void applyConfuse() {
		// Replaces the hit chance with a fixed value instead of scaling it; removeConfuse restores
		// the default, which discards any setPctHit value.
		this.pctHit = SpellRules.CONFUSE_PCTHIT;
		this.statusEffects.setConfused(true);
	}
	
	public void removeConfuse() {
		this.pctHit = this.defaultPctHit;
		this.statusEffects.setConfused(false);
	}
	
	public void applyAntiMagic() {
		this.statusEffects.setAntiMagic(true);
	}
	
	public void removeAntiMagic() {
		this.statusEffects.setAntiMagic(false);
	}
	
	public void applyPoison() {
		this.statusEffects.setPoison(true);
		this.poisonIgnoreDegen = true;
	}
	
	public void applyPoisonDegen() {
		// The first tick after poisoning only clears the flag; each later tick removes
		// POISONARROW_DEGEN HP, with changeHP keeping HP at or above 0.
		if (this.poisonIgnoreDegen) {
			this.poisonIgnoreDegen = false;
		}
		else {
			this.changeHP(-SpellRules.POISONARROW_DEGEN);
		}
	}
	
	public void removePoison() {
		this.statusEffects.setPoison(false);
		this.poisonIgnoreDegen = false;
	}
	
	/**
	 * Calls every remove method even for effects that are not active, so the attack range and hit
	 * chance always return to their defaults.
	 */
	public void removeAllStatusEffects() {
		this.removeDoubleDmg();
		this.removeFocusEnergy();
		this.removeProtect();
		this.removeConfuse();
		this.removeAntiMagic();
		this.removePoison();
	}
	
	public Iterator<StatusEffects.StatusEffect> statusEffectsIterator() {
		return this.statusEffects.iterator();
	}
	
	public boolean hasStatusEffect(StatusEffects.StatusEffect statusEffect) {
		return this.statusEffects.hasParticular(statusEffect);
	}
	
	public boolean hasStatusEffects() {
		return this.statusEffects.hasAny();
	}
	
	public boolean hasStatusEffectsPositive() {
		return this.statusEffects.hasPositive();
	}
	
	public boolean hasStatusEffectsNegative() {
		return this.statusEffects.hasNegative();
	}
	
	public int qtyStatusEffects() {
		return this.statusEffects.qtyTotal();
	}
	
	public int qtyStatusEffectsPositive() {
		return this.statusEffects.qtyPositive();
	}
	
	public int qtyStatusEffectsNegative() {
		return this.statusEffects.qtyNegative();
	}
	
	// Set Stats
	
	public void changeHP(int deltaHP) {
		// Clamps HP to the range 0 to hpMax: with HP 8 of 10, a change of +5 gives 10 and a change
		// of -20 gives 0.
		this.hp += deltaHP;
		if (this.hp < 0) {
			this.hp = 0;
		}
		else if (this.hp > this.hpMax) {
			this.hp = this.hpMax;
		}
	}
	
	public void changeMP(int deltaMP) {
		this.mp += deltaMP;
		if (this.mp < 0) {
			this.mp = 0;
		}
		else if (this.mp > this.mpMax) {
			this.mp = this.mpMax;
		}
	}
	
	public void changeHPMP(int deltaHP, int deltaMP) {
		this.changeHP(deltaHP);
		this.changeMP(deltaMP);
	}
	
	/**
	 * Unlike changeHP, the setters here do no clamping.
	 */
	public void setHP(int _hp) {
		this.hp = _hp;
	}
	
	public void setMP(int _mp) {
		this.mp = _mp;
	}
	
	public void setAttkDmg(int _attkMin, int _attkMax) {
		this.attkMin = _attkMin;
		this.attkMax = _attkMax;
	}
	
	public void setDef(int _def) {
		this.def = _def;
	}
	
	public void setPctHit(int _pctHit) {
		this.pctHit = _pctHit;
	}
	
	public void setPctBlock(int _pctBlock) {
		this.pctBlock = _pctBlock;
	}
	
	public void resetAttkDmg() {
		this.attkMin = this.defaultAttkMin;
		this.attkMax = this.defaultAttkMax;		
	}
	
	public void resetDef() {
		this.def = this.defaultDef;
	}
	
	public void resetPctHit() {
		this.pctHit = this.defaultPctHit;
	}
	
	public void resetPctBlock() {
		this.pctBlock = this.defaultPctBlock;
	}
	
	// Get Stats
	
	public int getHP() {
		return this.hp;
	}
	
	public int getHPMax() {
		return this.hpMax;
	}
	
	public int getMP() {
		return this.mp;
	}
	
	public int getMPMax() {
		return this.mpMax;
	}
	
	public int getAttkMin() {
		return this.attkMin;
	}
	
	public int getDefaultAttkMin() {
		return this.defaultAttkMin;
	}
	
	public int getAttkMax() {
		return this.attkMax;
	}
	
	public int getDefaultAttkMax() {
		return this.defaultAttkMax;
	}
	
	public int getDef() {
		return this.def;
	}
	
	public int getDefaultDef() {
		return this.defaultDef;
	}
	
	public int getPctHit() {
		return this.pctHit;
	}
	
	public int getDefaultPctHit() {
		return this.defaultPctHit;
	}
	
	public int getPctBlock() {
		return this.pctBlock;
	}
	
	public int getDefaultPctBlock() {
		return this.defaultPctBlock;
	}
	
	public String getStrAttkDmg() {
		return this.attkMin + " - " + this.attkMax;
	}
	
	public String getStrHPHPMax() {
		return this.hp + " / " + this.hpMax;
	}
	
	public String getStrMPMPMax() {
		// A piece with an MP capacity of 0 shows dashes instead of numbers.
		if (this.isMagical()) {
			return this.mp + " / " + this.mpMax;
		}
		else {
			return "- / -";
		}
	}

	public String getStrHPMP() {
		if (this.isMagical()) {
			return this.hp + " (" + this.mp + ")";
		}
		else {
			return "" + this.hp;
		}
	}
	
	public CharClass getCharClass() {
		return this.charClass;
	}
	
	/**
	 * Scans every square and compares pieces by identity, not equals. It throws if the piece is
	 * missing or appears more than once, so the board must hold exactly one reference to it.
	 */
	public Square getCurrentSquare(Board board) 
	throws SquareException {
			
		Square theSquare = null;
		int count = 0;
		int boardSize = board.getSize();
		for (int r = 0; r < boardSize; r++) {
			for (int c = 0; c < boardSize; c++) {
				Square sq = board.getSq(r, c);
				if (sq.hasPiece()) {
					try {
						Piece p = sq.getPiece();
						if (this == p) {
							theSquare = sq;
							count++;
						}
					}
					catch (SquareUnderflowException sue) {
						// A square whose hasPiece is true but whose getPiece fails is passed to
						// FatalError as an unexpected event.
						FatalError.unexpectedEvent(sue, this, 1);
					}
				}
			}
		}
		if (count > 1) {
			throw new SquareException("Piece::getSquare piece was found in multiple (" 
					+ count + ") squares on the given board.");
		}
		else if (count == 1) {
			return theSquare;
		}
		else {
			throw new SquareException("Piece::getSquare piece was not found on the given board.");
		}
	}
	
	public DefendBonus getDefendBonus() {
		return this.defendBonus;
	}
	
	public int getDefendForTurns() {
		return this.defendForTurns;
	}
	
	public String getStrCharClass() {
		// DarkMage is the only class given a spaced display name; the others use the enum name.
		switch (this.charClass) {
		case DarkMage:
			return "Dark Mage";
		default:
			return this.charClass.toString();
		}
	}
	
	public String getStrCharClassPhrase() {
		String strCharClass = this.getStrCharClass().toLowerCase();
		
		// Any move, attack or defend this turn, or being the king, switches the article to "The";
		// MoveResult applies only the attack and king tests.
		if ((this.qtyMovesThisTurn() > 0)
				|| (this.qtyAttacksThisTurn() > 0)
				|| (this.qtyDefendsThisTurn() > 0)
				|| (strCharClass.equalsIgnoreCase("king"))) {
			return "The " + strCharClass;
		}
		else {
			if (strCharClass.equalsIgnoreCase("archer")) {
				return "An " + strCharClass;
			}
			else {
				return "A " + strCharClass;
			}
		}
	}
	
	public String getStrDefendBonus() {
		return this.defendBonus.toString();
	}
	
	public Player getPlayer() {
		return this.team.getPlayer();
	}
	
	public Team getTeam() {
		return this.team;
	}
	
	public Color getTeamColor() 
	throws UnhandledTeamNumberException {
		return this.team.getColor();
	}
	
	public String getTeamName() {
		return this.team.getName();
	}
	
	public int getTeamNumber() {
		return this.team.getNumber();
	}
	
	// Boolean
	
	public boolean hasShield() {
		// Based on the default block chance, so a temporary setPctBlock(0) does not remove the
		// shield.
		if (this.defaultPctBlock > 0) {
			return true;
		}
		else {
			return false;
		}
	}	
	
	public boolean isDefending() {
		if (this.defendForTurns > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isDefendingMultiTurn() {
		if (this.defendForTurns > 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isMagical() {
		if (this.mpMax > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isKing() {
		if (this.charClass == CharClass.King) {
			return true;
		}
		else {
			return false;
		}
	}
	
	// RNG Roll and Check
	
	public boolean rollBlock() {
		// Converts the percentage to a probability: a pctBlock of 25 becomes 0.25.
		double p = this.pctBlock / 100.0;
		return RandomGenerator.getInstance().nextBoolean(p);
	}
	
	public boolean rollAttkHit() {
		double p = this.pctHit / 100.0;
		return RandomGenerator.getInstance().nextBoolean(p);
	}
	
	public int rollAttkDmg() {
		// Uses the current range, so double damage or setAttkDmg changes what is rolled.
		return RandomGenerator.getInstance().nextInt(this.attkMin, this.attkMax);
	}
	
	public int rollDmg(int minDmg, int maxDmg) {
		return RandomGenerator.getInstance().nextInt(minDmg, maxDmg);
	}
	
	// Counters
	
	public int qtyAttacksThisTurn() {
		return this.attackCounter;
	}
	
	public int qtyAttacksBlockedThisTurn() {
		return this.attackBlockedCounter;
	}
	
	public int qtyAttacksMissedThisTurn() {
		return this.attackMissCounter;
	}
	
	public int qtyMovesThisTurn() {
		return this.moveCounter;
	}
	
	public int qtyDefendsThisTurn() {
		return this.defendCounter;
	}
	
	// Actions
	
	protected void applyDefendBonus() {
		// Example: after performDefend(2), the first call applies the bonus and clears the prepare
		// flag, the second applies it and leaves 1 turn, and the third applies it, drops the count
		// to 0 and removes the bonus.
		this.defendBonus.applyToPiece(this, this.defendPrepare);
		if (this.defendPrepare) {
			this.defendPrepare = false;
		}
		else {
			this.defendForTurns -= 1;
			if (this.defendForTurns == 0) {
				this.defendBonus.removeFromPiece(this);
			}
		}
	}
	
	protected void endTurn() {
		this.moveCounter = 0;
		this.attackCounter = 0;
		this.attackBlockedCounter = 0;
		this.attackMissCounter = 0;
		this.defendCounter = 0;
	}
	
	protected MoveResult performMove(Square toSq) 
	throws SquareException {
		// Built before the move and before the counter rises, so the narration describes the piece
		// as it was before moving.
		MoveResult result = new MoveResult(this);
		Board theBoard = toSq.getBoard();
		Square currentSquare = this.getCurrentSquare(theBoard);
		theBoard.movePiece(currentSquare, toSq);
		this.moveCounter++;
		return result;
	}
	
	protected AttackResult performAttack(Piece targetPiece) {
		// AttackResult decides miss, block and damage, given the double-damage and confused flags.
		AttackResult result = new AttackResult(this, targetPiece, 
				this.statusEffects.isDoubleDmg(), this.statusEffects.isConfused());
		
		// Damage is applied only when the attack neither misses nor is blocked.
		if ((result.isMiss() == false) && (result.isBlocked() == false)) {
			targetPiece.changeHP(-1 * result.getDmg());
		}
		
		// A result that is both blocked and a miss counts only as blocked; every attack raises
		// attackCounter.
		if (result.isBlocked()) {
			this.attackBlockedCounter++;
		}
		else if (result.isMiss()) {
			this.attackMissCounter++;
		}
		this.attackCounter++;
		return result;
	}
	
	protected DefendResult performDefend(int defendForTurns) {
		// The result is created before the defend state is set.
		DefendResult result = new DefendResult(this, defendForTurns);
		this.defendForTurns = defendForTurns;
		this.defendPrepare = true;
		this.defendCounter++;
		return result;
	}
	
}
