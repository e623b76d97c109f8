package domain;

import exceptions.InvalidActionSpellStateException;
import exceptions.InvalidActionStateException;
import exceptions.UnhandledActionSpellStateException;

/**
 * Current player action. A spell and a telekinesis target are only kept while the state and spell
 * allow them.
 */
public class Action {

	public enum State {
		None,    // not performing any action
		Move,
		Attack,
		Defend,
		Magic,
		Spell
	}

	public enum SpellState {
		None,
		AntiMagic,
		BlackBox,
		Cleanse,
		Confuse,
		DoubleDmg,
		Earthquake,
		Fireball,
		FocusEnergy,
		Heal,
		HealTarget,
		LifeLeech,
		Lightning,
		MagicArrow,
		MindDrain, 
		PoisonArrow,
		Protect,
		Telekinesis,
		Telekinesis2,
		XFerEnergy
	}
        
	
	private State state;
	private SpellState spell;
	private Square telekinesisTargetSquare;  // target Square for the Telekinesis spell
	
	/**
	 * @return A String for the specified SpellState. This method should be used by GUI classes instead of spellState.toString().
	 */
	public static String getSpellStateString (SpellState spellState) {
		switch (spellState) {
		case AntiMagic:
			return "Anti-Magic";
		case BlackBox:
			return "Black Box";
		case DoubleDmg:
			return "Double Dmg";
		case FocusEnergy:
			return "Focus Energy";
		case HealTarget:
			return "Heal Target";
		case LifeLeech:
			return "Life Leech";
		case MagicArrow:
			return "Magic Arrow";
		case MindDrain:
			return "Mind Drain";
		case PoisonArrow:
			return "Poison Arrow";
		// Both telekinesis stages show the same name to the player.
		case Telekinesis2:
			return "Telekinesis";
		case XFerEnergy:
			return "X-Fer Energy";
		default:
			// Spells without a separate display name use the enum constant name.
			return spellState.toString();
		}
	}
	
	public static boolean isSpellStateTargetTypeNone (SpellState spellState) throws UnhandledActionSpellStateException {
		// An unhandled SpellState surfaces as the exception from SpellRules instead of a false
		// result.
		if (SpellRules.getTargetType(spellState) == SpellRules.TargetType.None) {
			return true;
		}
		return false;
	}
        
        
	public Action () {
		state = State.None;
		spell = SpellState.None;
		telekinesisTargetSquare = null;
	}
	
	
	//accessors

	public State getState () {
		return state;
	}
	
	public SpellState getSpellState () {
		return spell;
	}
	
	public Square getTelekinesisTargetSquare () {
		return telekinesisTargetSquare;
	}
	
	
	// mutators
	
	public void setState (State s) {
		state = s;
		
		if (state != State.Spell) {
			// Ensure that a residual SpellState is not being used
			spell = SpellState.None;
		}
		// Any change of state, even to Spell itself, drops the telekinesis target.
		telekinesisTargetSquare = null;
	}
	
	public void setSpellState (SpellState s) throws InvalidActionSpellStateException {		
		// None is always accepted so a spell can be cleared from any state. Any other spell
		// requires state Spell.
		if (state == State.Spell || s == SpellState.None) {
			spell = s;
			// Only Telekinesis2 keeps the target chosen during Telekinesis. This allows the
			// sequence Telekinesis, set the target, then switch to Telekinesis2.
			if (s != SpellState.Telekinesis2) {
				// Ensure that a residual telekinesisTargetSquare is not being used
				telekinesisTargetSquare = null;
			}
		}
		else {
			// This is a programmer error that should never happen
			throw new InvalidActionSpellStateException("Action::setSpellState SpellState s=" + s.toString() + " is invalid because state=" + state.toString() + ".");
		}
	}

	public void setTelekinesisTargetSquare (Square targetSquare) throws InvalidActionStateException {
		if (state != State.Spell) {
			// This is a programmer error
			throw new InvalidActionStateException("Action::setTelekinesisTargetSquare Unable to set telekinesisTargetSquare because state=" + state.toString() + ".");
		}
		
		// The target may only be set during the first telekinesis stage, not Telekinesis2.
		if (spell != SpellState.Telekinesis) {
			// This is a programmer error
			throw new InvalidActionSpellStateException("Action::setTelekinesisTargetSquare Unable to set telekinesisTargetSquare because spell=" + spell.toString() + " is not Telekinesis.");
		}
		
		telekinesisTargetSquare = targetSquare;
	}
	
}
