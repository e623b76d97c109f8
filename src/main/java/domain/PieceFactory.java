package domain;

import core.Config;
import core.FatalError;

import domain.charclasses.Archer;
import domain.charclasses.DarkMage;
import domain.charclasses.King;
import domain.charclasses.Knight;
import domain.charclasses.Mage;
import domain.charclasses.Warrior;

import exceptions.SquareUnderflowException;
import exceptions.UnhandledCharClassException;

/**
 * The PieceFactory class is the factory object for the Piece hierarchy. A
 * PieceFactory is a singleton object.
 *
 */
public class PieceFactory {
	
	/**
	 * Used to obtain a handle to the singleton PieceFactory object.
	 */
	public static synchronized PieceFactory getInstance() {
		// Created lazily on the first call. The method is synchronized so two threads making the
		// first call at once cannot create two factories.
		if (instance == null) {
			instance = new PieceFactory();
		}
		return instance;
	}
	
	/**
	 * Creates the default DefendBonus for each piecetype, instead of having
	 * each piecetype's constructor manually enter these values. This method
	 * thusly forces Piece instances to have the same default DefendBonus for
	 * each of their PieceType.
	 */
	private DefendBonus createDefendBonus(Piece.CharClass charClass) throws UnhandledCharClassException {
		// values for a defend bonus
		int hp;
		int mp;
		int pctBlock;
		boolean isDoubleDef;
		boolean isAutoRev;
		
		// Classes that share a case get identical bonuses: Knight and Warrior share one, and Mage
		// and DarkMage share another. Only King passes a true isAutoRev; every other class passes
		// false.
		switch (charClass) {
			case Archer:
				hp = 5;
				mp = 5;
				pctBlock = 0;
				isDoubleDef = true;
				return new DefendBonus(hp, mp, pctBlock, isDoubleDef, false);
			case King:
				hp = 10;
				mp = 0;
				pctBlock = 25;
				isDoubleDef = true;
				isAutoRev = true;
				return new DefendBonus(hp, mp, pctBlock, isDoubleDef, isAutoRev);
			case Knight:
			case Warrior:
				hp = 5;
				mp = 0;
				pctBlock = 10;
				isDoubleDef = true;
				return new DefendBonus(hp, mp, pctBlock, isDoubleDef, false);
			case Mage:
			case DarkMage:
				hp = 5;
				mp = 10;
				pctBlock = 0;
				isDoubleDef = false;
				return new DefendBonus(hp, mp, pctBlock, isDoubleDef, false);
			// Reached only by a CharClass with no case above. Each create method turns this into a
			// FatalError, so a new CharClass needs its own case here.
			default:
				throw new UnhandledCharClassException("PieceFactory::createDefendBonus charClass=" + charClass.toString() + " is unhandled.");
		}
	}
	
	private static PieceFactory instance = null;
	
	/**
	 * Private, so getInstance is the only way to obtain a PieceFactory.
	 */
	private PieceFactory() { ; }
	
	public Archer createArcher(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		// Each create method passes a CharClass that has a case in createDefendBonus, so this
		// catch is not expected to fire.
		try {
			defendBonus = createDefendBonus(Piece.CharClass.Archer); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a Archer Piece
		int hp = 90;
		int mp = 40;
		int attkMin = 15;
		int attkMax = 35;
		int def = 1;
		int pctHit = 90;
		int pctBlock = 0;
		// The debug overrides run after the defaults, so they always win. With both flags on,
		// every piece has 1 HP and always hits for exactly 1.
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new Archer(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
	public Mage createMage(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		try {
			defendBonus = createDefendBonus(Piece.CharClass.Mage); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a Mage Piece
		int hp = 80;
		int mp = 100;
		int attkMin = 1;
		int attkMax = 15;
		int def = 0;
		int pctHit = 100;
		int pctBlock = 0;
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new Mage(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
	public DarkMage createDarkMage(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		try {
			defendBonus = createDefendBonus(Piece.CharClass.DarkMage); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a DarkMage Piece
		int hp = 80;
		int mp = 100;
		int attkMin = 1;
		int attkMax = 15;
		int def = 0;
		int pctHit = 100;
		int pctBlock = 0;
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new DarkMage(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
	public Knight createKnight(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		try {
			defendBonus = createDefendBonus(Piece.CharClass.Knight); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a Knight Piece
		int hp = 120;
		int mp = 0;
		int attkMin = 20;
		int attkMax = 40;
		int def = 5;
		int pctHit = 80;
		int pctBlock = 10;
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new Knight(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
	public Warrior createWarrior(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		try {
			defendBonus = createDefendBonus(Piece.CharClass.Warrior); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a Warrior Piece
		int hp = 100;
		int mp = 0;
		int attkMin = 10;
		int attkMax = 25;
		int def = 2;
		int pctHit = 75;
		int pctBlock = 20;
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new Warrior(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
	public King createKing(Team team) throws SquareUnderflowException {
		// create the default DefendBonus object
		DefendBonus defendBonus = null; // initial value
		try {
			defendBonus = createDefendBonus(Piece.CharClass.King); 
		} catch (UnhandledCharClassException ucce) {
			FatalError.unexpectedEvent(ucce, this, 1);
		}
		// attribute values for a King Piece
		int hp = 250;
		int mp = 0;
		int attkMin = 1;
		int attkMax = 50;
		int def = 10;
		int pctHit = 60;
		int pctBlock = 25;
		if (Config.isDebugMode1AttkDmg() == true) {
			attkMin = 1;
			attkMax = 1;
		}
		if (Config.isDebugMode1HP() == true) {
			hp = 1;
		}
		return new King(defendBonus, hp, mp, attkMin, attkMax, def, pctHit, pctBlock, team);
	}
	
}
