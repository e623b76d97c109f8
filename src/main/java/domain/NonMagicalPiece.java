/*
 * Piece base for pieces without mana; construction fails unless both the MP capacity and the
 * defend bonus's MP bonus are exactly 0.
 */
package domain;

import exceptions.SquareUnderflowException;

public abstract class NonMagicalPiece extends Piece {
	
	public NonMagicalPiece(Piece.CharClass charClass, domain.DefendBonus defendBonus, int hp, int mp, 
			int attkMin, int attkMax, int def, int pctHit, int pctBlock, Team team) 
	throws SquareUnderflowException {
		
		super(charClass, defendBonus, hp, mp, 
				attkMin, attkMax, def, pctHit, pctBlock, team);
		
		// Checked after the base constructor runs; the defend bonus must also give no MP, so
		// defending can never add mana.
		if (mp != 0 || defendBonus.getMPBonus() != 0) {
			throw new SquareUnderflowException("NonMagicalPiece::NonMagicalPiece failed to initialize" 
					+ " with mp=" + mp 
					+ " and defendBonus.getMPBonus()=" + defendBonus.getMPBonus() 
					+ " because non-magical must have an MP capacity of exactly 0.");
		}
	}
	
}
