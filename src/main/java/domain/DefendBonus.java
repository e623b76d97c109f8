package domain;

/**
 * Bonuses a defending piece receives. The king flag changes only the text in toString, where it
 * drops "/Turn".
 */
public class DefendBonus
{
	
	private final int hpBonus;
	private final int mpBonus;
	private final int pctBlockBonus;
	private final boolean doubleDef;
	private final boolean king;
	
	public DefendBonus ( int hp, int mp, int pctBlock, boolean isDoubleDef, boolean isKing ) {
		
		this.hpBonus = hp;
		this.mpBonus = mp;
		this.pctBlockBonus = pctBlock;
		this.doubleDef = isDoubleDef;
		this.king = isKing;
		
	}
	
	public int getHPBonus () {
		
		return hpBonus;
		
	}
	
	public int getMPBonus () {
		
		return mpBonus;
		
	}
	
	public int getPctBlockBonus () {
		
		return pctBlockBonus;
		
	}
	
	public boolean isDoubleDef () {
		
		return doubleDef;
		
	}
	
	@Override
	public String toString () {
		
		// Lists the non-zero bonuses, comma-separated, in the order HP, MP, Double Def, % Block.
		// With no bonuses it returns "". Example: hp 2, doubleDef, not king gives "HP +2/Turn,
		// Double Def".
		boolean first = true;
		String t = "";

		if ( hpBonus > 0 ) {
			
			if ( first ) {  // saves adding a ", " at the start.
				
				first = false;
				
			} else {
				
				t += ", ";
				
			}
			
			t += "HP +" + hpBonus;
			
			if ( king == false ) {
				
				t += "/Turn";
				
			}
			
		}

		if ( mpBonus > 0 ) {
			
			if ( first ) {  // saves adding a ", " at the start.
				
				first = false;
				
			} else {
				
				t += ", ";
				
			}
			
			t += "MP +" + mpBonus;
			
			if ( king == false ) {
				
				t += "/Turn";
				
			}
			
		}

		if ( doubleDef ) {
			
			if ( first ) {  // saves adding a ", " at the start.
				
				first = false;
				
			} else {
				
				t += ", ";
				
			}
			
			t += "Double Def";
			
		}

		if ( pctBlockBonus > 0 ) {
			
			if ( first ) {  // saves adding a ", " at the start.
				
				first = false;
				
			} else {
				
				t += ", ";
				
			}
			
			t += "% Block +" + pctBlockBonus;
			
		}
		
		return t;

	}
	
	/**
	 * Block and def are rebuilt from the piece's defaults, not its current values, so applying
	 * twice does not stack. Example: default def 3 gives def 6.
	 */
	protected void applyToPiece ( Piece piece, boolean defendPrepare ) {
		// defendPrepare true = pctBlock and double def.  false = at end of turn hp, mp bonus check.  These are called at different times during the game.
		
		if ( defendPrepare ) {  // can raise % block or double def.
			
			if ( pctBlockBonus > 0 ) {
				int pctBlock = piece.getDefaultPctBlock() + pctBlockBonus;
				piece.setPctBlock ( pctBlock );
			}
			
			if ( doubleDef ) {
				int def = piece.getDefaultDef() * 2;
				piece.setDef ( def );
			}
			
		} else { // not defendPrepare, this means at the end of turn it can raise hp, mp.
			
			if ( hpBonus > 0 || mpBonus > 0 ) {
				piece.changeHPMP ( hpBonus, mpBonus );
			}
			
		}
		
	}
	
	/**
	 * Resets block and def to their defaults whichever bonus was applied. HP and MP gains are not
	 * undone.
	 */
	protected void removeFromPiece ( Piece piece ) {
		
		piece.setPctBlock ( piece.getDefaultPctBlock() );
		piece.setDef ( piece.getDefaultDef() );
		
	}

}
