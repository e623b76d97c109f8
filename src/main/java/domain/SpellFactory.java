/*
 * Builds the command object for a chosen spell from the caster, the spell state and the squares
 * involved. A single factory is created on first use and reached through getInstance.
 * createSpellCommand first gathers the mana cost, the piece on the target square (or null) and the
 * board. A switch on the spell state then picks the command class and passes it the values it
 * takes, plus constants from SpellRules and, for two spells, a chooser number. The None state and
 * any state without a case are rejected with two distinct exceptions, so callers can tell an
 * invalid request from an unsupported one.
 */
package domain;

import domain.spellcommands.AntiMagic;
import domain.spellcommands.BlackBox;
import domain.spellcommands.Cleanse;
import domain.spellcommands.Confuse;
import domain.spellcommands.DoubleDmg;
import domain.spellcommands.Earthquake;
import domain.spellcommands.Fireball;
import domain.spellcommands.FocusEnergy;
import domain.spellcommands.Heal;
import domain.spellcommands.HealTarget;
import domain.spellcommands.LifeLeech;
import domain.spellcommands.Lightning;
import domain.spellcommands.MagicArrow;
import domain.spellcommands.MindDrain;
import domain.spellcommands.PoisonArrow;
import domain.spellcommands.Protect;
import domain.spellcommands.Telekinesis;
import domain.spellcommands.Telekinesis2;
import domain.spellcommands.XFerEnergy;

import exceptions.InvalidActionSpellStateException;
import exceptions.SquareException;
import exceptions.UnhandledActionSpellStateException;

public class SpellFactory
{
	// The Singleton Pattern
	// 1 ) Make constructor private
	// 2 ) Define a private static instance
	// 3 ) Provide a public accessor method which returns that instance
	
	private static SpellFactory instance = null; 
	
	//////////////////////////////////////////////////////////
	// synchronized:
	//		In case 2 or more threads call getInstance() at the same time
	//		while the instance is still null, which would create
	//		two or more instances of this Singleton Class
	//////////////////////////////////////////////////////////
	public static synchronized SpellFactory getInstance()
	{
		if (instance == null)
		{
			instance = new SpellFactory();
		}
		return instance;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain a factory.
	 */
	private SpellFactory() {}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// METHOD:  SpellFactory::createSpellCommand
	// INPUTS: 	MagicalPiece caster, SpellState actionSpellState, 
	//		    Square currentSquare, Square targetSquare, int numChooserValue
	//
	// numChooserValue is only used by BlackBox and LifeLeech
	//
	// MANAGED EXCEPTIONS:
	//		InvalidActionSpellStateException
	//		UnhandledActionSpellStateException
	///////////////////////////////////////////////////////////////////////////////////////////////
	public SpellCommand createSpellCommand(MagicalPiece caster, Action.SpellState actionSpellState, 
			                               Square currentSquare, Square targetSquare, 
			                               int numChooserValue) 
	        throws InvalidActionSpellStateException, UnhandledActionSpellStateException
	{
		//--------------------------------------------
		// Aggregate common local tasks
		//--------------------------------------------
		int manaCost = SpellRules.getManaCost(actionSpellState);
		// Left null both when no target square is given and when the target square is empty, so
		// spells built from targetPiece may receive null.
		Piece targetPiece;
		
		try
		{
			if (targetSquare != null)
			{
				targetPiece = targetSquare.getPiece();
			}
			else
			{
				// no target square
				targetPiece = null;
			}
		}
		catch (SquareException se)
		{
			// square is empty
			targetPiece = null;
		}
		
		// currentSquare must be non-null, because the board is always taken from the caster's
		// square, even for spells that take no target.
		Board board = currentSquare.getBoard();
		//--------------------------------------------	
		
		switch (actionSpellState)
		{
		case None:
			throw new InvalidActionSpellStateException(
					"SpellFactory::createSpellCommand actionSpellState=" + 
					actionSpellState.toString() + " is invalid.");
							
		// Normal Spells: numChooserValue is not used
		case AntiMagic:
			// Takes the whole board rather than a target piece, so targetSquare plays no part in
			// this spell.
			return new AntiMagic(caster,board,manaCost);
		case Cleanse:
			return new Cleanse(caster,targetPiece,manaCost);
		case Confuse:
			return new Confuse(caster,targetPiece,manaCost);
		case DoubleDmg:
			return new DoubleDmg(caster,targetPiece,manaCost);
		case Earthquake:
			return new Earthquake(caster,board,manaCost,SpellRules.EARTHQUAKE_DEN);
		case Fireball:
			// Fireball, Lightning, MagicArrow, PoisonArrow and LifeLeech read targetSquare's row
			// and column, so for these states targetSquare must not be null, even though
			// targetPiece may be.
			return new Fireball(caster,targetPiece,
					targetSquare.getRow(),targetSquare.getCol(),
					manaCost,SpellRules.FIREBALL_MINDMG,SpellRules.FIREBALL_MAXDMG);
		case FocusEnergy:
			// FocusEnergy gets no mana cost. Instead it gets whether the caster's team has at
			// least FOCUSENERGY_STATUSREQ pieces on the board; for example, a team of 4 pieces
			// against a requirement of 5 gives false.
			return new FocusEnergy(caster, (caster.getTeam().qtyPieces(board) >= SpellRules.FOCUSENERGY_STATUSREQ));
		case Heal:
			return new Heal(caster,manaCost,SpellRules.HEAL_AMOUNT);
		case Lightning:
			return new Lightning(caster,targetPiece,
					targetSquare.getRow(),targetSquare.getCol(),
					manaCost,SpellRules.LIGHTNING_MINDMG,SpellRules.LIGHTNING_MAXDMG);
		case MagicArrow:
			// The caster's DoubleDmg and Confused effects are read once, when the command is
			// created, and passed as booleans, so later changes to those effects do not alter this
			// command's flags.
			return new MagicArrow(caster,targetPiece,
					targetSquare.getRow(),targetSquare.getCol(),
					manaCost,
					caster.hasStatusEffect(StatusEffects.StatusEffect.DoubleDmg),
					caster.hasStatusEffect(StatusEffects.StatusEffect.Confused));
		case MindDrain:
			// MindDrain and XFerEnergy receive no mana cost from this factory.
			return new MindDrain(caster,targetPiece);
		case PoisonArrow:
			return new PoisonArrow(caster,targetPiece,
					targetSquare.getRow(),targetSquare.getCol(),
					manaCost,
					caster.hasStatusEffect(StatusEffects.StatusEffect.DoubleDmg),
					caster.hasStatusEffect(StatusEffects.StatusEffect.Confused));
		case Protect:
			// Protect is placed using the caster's own square, not the target square.
			return new Protect(caster,currentSquare.getRow(),currentSquare.getCol(),board,manaCost,SpellRules.PROTECT_AMOUNT);
		case XFerEnergy:
			return new XFerEnergy(caster,targetPiece);
			
		case HealTarget:
			return new HealTarget(caster,targetPiece,manaCost);
			
		case Telekinesis:
			// Telekinesis takes the square itself rather than its piece, so an empty target square
			// still reaches the command.
			return new Telekinesis(caster,targetSquare);
			
		// LifeLeech:  uses numChooserValue
		case LifeLeech:
			// No manaCost is passed here; the command instead gets the SpellRules MP-per-HP
			// constant and the caller's numChooserValue.
			return new LifeLeech(caster,targetPiece,
					targetSquare.getRow(),targetSquare.getCol(), 
					SpellRules.LIFELEECH_MPPERHP, numChooserValue);
		
		// BlackBox:  uses numChooserValue
		case BlackBox:
			return new BlackBox(caster,targetSquare,board,numChooserValue);
		
		case Telekinesis2:
			return new Telekinesis2(caster,targetSquare,board,manaCost);
		
		// Reached by any spell state that has no case above.
		default:
			throw new UnhandledActionSpellStateException(
					"SpellFactory::createSpellCommand actionSpellState=" + 
		            actionSpellState.toString() + " is unhandled");
		}
	}
}
