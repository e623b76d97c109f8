/*
 * Extends Piece for pieces that have mana, adding a list of known spells and per-turn spell state.
 * Each cast method asks the SpellFactory singleton for a command, executes it, records which spell
 * was cast this turn and wraps the command's result text in a SpellResult. The overridden endTurn
 * clears the per-turn spell state after the base counters are reset, so it must run between turns
 * for getSpellCastThisTurn and isAppliedPoisonOnTarget to describe only the current turn.
 */
package domain;

import domain.spellcommands.PoisonArrow;

import exceptions.InvalidActionSpellStateException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledActionSpellStateException;

import java.util.ArrayList;

public abstract class MagicalPiece extends Piece {

	/**
	 * Known spells in the order addSpell was called; that order is what getSpellStateOfKnownSpell
	 * indexes.
	 */
	private ArrayList<Action.SpellState> spells = new ArrayList<>();
	/**
	 * Reset to None by endTurn; a Telekinesis cast also writes None here.
	 */
	private Action.SpellState spellCastThisTurn = Action.SpellState.None;
	/**
	 * Written only by castSpellOnTarget after a PoisonArrow cast; cleared by endTurn.
	 */
	private boolean appliedPoisonOnTarget = false;
	
	public MagicalPiece(Piece.CharClass charClass, domain.DefendBonus defendBonus, int hp, int mp, 
			int attkMin, int attkMax, int def, int pctHit, int pctBlock, Team team) 
	throws SquareUnderflowException {
		
		super(charClass, defendBonus, hp, mp, 
				attkMin, attkMax, def, pctHit, pctBlock, team);

		// Runs after the base constructor has already filled in the stats, so an invalid piece is
		// fully built before the exception discards it.
		if (mp <= 0) {
			throw new SquareUnderflowException("MagicalPiece::MagicalPiece failed to initialize" 
					+ " with mp=" + mp + " because magical must have an MP capacity greather than 0.");
		}
	}

	/**
	 * Valid indices run from 0 to qtySpellsKnown() - 1; anything else makes ArrayList throw
	 * IndexOutOfBoundsException.
	 */
	public Action.SpellState getSpellStateOfKnownSpell(int index) {
		return this.spells.get(index);
	}

	public Action.SpellState getSpellCastThisTurn() {
		return this.spellCastThisTurn;
	}

	public boolean isAppliedPoisonOnTarget() {
		return this.appliedPoisonOnTarget;
	}

	public int qtySpellsKnown() {
		return this.spells.size();
	}

	protected void addSpell(Action.SpellState spell) {
		this.spells.add(spell);
	}

	@Override
	protected void endTurn() {
		super.endTurn();
		this.spellCastThisTurn = Action.SpellState.None;
		this.appliedPoisonOnTarget = false;
	}

	protected SpellResult castSpell(Action.SpellState actionSpellState, Square currentSquare) 
	throws InvalidActionSpellStateException, UnhandledActionSpellStateException {
		// Self-only cast: the factory gets no target square and a duration of 0.
		SpellCommand cmd = SpellFactory.getInstance().createSpellCommand(this, actionSpellState, currentSquare, null, 0);
		cmd.execute();
		// A Telekinesis cast records None, so afterwards getSpellCastThisTurn reports no spell,
		// even if another spell was recorded earlier in the turn.
		this.spellCastThisTurn = (actionSpellState != Action.SpellState.Telekinesis) ? actionSpellState : Action.SpellState.None;
		String resultString = cmd.getResultString();
		return new SpellResult(this, resultString);
	}

	protected SpellResult castSpellOnTarget(Action.SpellState actionSpellState, 
			Square currentSquare, Square targetSquare) 
	throws InvalidActionSpellStateException, UnhandledActionSpellStateException {
		SpellCommand cmd = SpellFactory.getInstance()
				.createSpellCommand(this, actionSpellState, currentSquare, targetSquare, 0);
		cmd.execute();
		this.spellCastThisTurn = (actionSpellState != Action.SpellState.Telekinesis) ? actionSpellState : Action.SpellState.None;
		if (this.spellCastThisTurn == Action.SpellState.PoisonArrow) {
			// The cast relies on the factory returning a PoisonArrow command for the PoisonArrow
			// state; any other command type would throw ClassCastException here.
			PoisonArrow cmdPoisonArrow = (PoisonArrow) cmd;
			this.appliedPoisonOnTarget = cmdPoisonArrow.isPoisonApplied();
		}
		String resultString = cmd.getResultString();
		return new SpellResult(this, resultString);
	}

	protected SpellResult castSpellOnTargetForTurns(Action.SpellState actionSpellState, 
			Square currentSquare, Square targetSquare, int forTurns) 
	throws InvalidActionSpellStateException, UnhandledActionSpellStateException {
		SpellCommand cmd = SpellFactory.getInstance()
				.createSpellCommand(this, actionSpellState, currentSquare, targetSquare, forTurns);
		cmd.execute();
		this.spellCastThisTurn = (actionSpellState != Action.SpellState.Telekinesis) ? actionSpellState : Action.SpellState.None;
		String resultString = cmd.getResultString();
		return new SpellResult(this, resultString);
	}

}
