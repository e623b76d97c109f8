/*
 * Represents one cell of the board: its fixed row and column, its owning board, and at most one
 * piece. The piece reference and the hasPiece flag change only through setPiece and clr, which
 * keep them in step. The getters that return the piece throw when the cell is empty instead of
 * returning null. The other queries answer game questions about this cell by passing the board, a
 * source square and this square to MoveRules, SpellRules or AttackRules. Checked exceptions from
 * those rules are reported to FatalError and turned into a false or null result.
 */
package domain;

import core.FatalError;

import exceptions.SquareException;
import exceptions.SquareOverflowException;
import exceptions.SquareUnderflowException;
import exceptions.UnhandledActionSpellStateException;
import exceptions.UnhandledSpellTargetTypeException;

/* 
 * RESPONSIBILITIES
 * - Represents a Square in the Board
 */
//////////////////////////////////////////////////////////////////////////////
public class Square 
{
	private final int row;
	private final int col;
	private final Board theBoard;    // OK: Every square knows the Board
	private Piece piece = null;
	/**
	 * True exactly when piece is non-null, as long as only setPiece and clr write these two
	 * fields.
	 */
	private Boolean hasPiece = false;
	
	public Square(int r, int c, Board board)  
	{
		row = r;
		col = c;
		theBoard = board;
	}
	
	public Square(int r, int c, Board board, Piece p) throws SquareOverflowException  
	{
		row = r;
		col = c;
		theBoard = board;
		// Goes through setPiece, so a null piece leaves the square empty; the overflow case cannot
		// arise here because a new square starts empty.
		setPiece(p);
	}
	
	/**
	 * Empties the square without checking whether it held a piece, so clearing an empty square has
	 * no further effect.
	 */
	public void clr() 
	{
		piece = null;
		hasPiece = false;
	}
	
	//-----------------------------------------------------------------
	// DEBUG
	//-----------------------------------------------------------------
	public void display() 
	{
		// Prints one debug line, for example "(2, 3) : *Empty*" for an empty cell. For an occupied
		// cell it lists the team, class and stats, with MP shown as "-/-" for a non-magical piece.
		String s = "(" + row + ", " + col + ") : ";
		if (hasPiece)
		{
			String strMP = "MP:"; 
			if (piece.isMagical())
			{	
				strMP = strMP + piece.getMP() + "/" + piece.getMPMax(); 
			}
			else
			{
				strMP = strMP + "-/-"; 
			}
				
			s = s + piece.getTeam().getName() + " - " + piece.getCharClass() + " - "
					+ "MoveMethod:" + piece.getMoveMethod() 
					+ ", Weapon:" + piece.getWeaponName() 
					+ ", HP:" + piece.getHP() + "/" + piece.getHPMax() + ", " 
					+ strMP + ", " 
					+ "AttackDmg:" + piece.getAttkMin() + "-" + piece.getAttkMax() 
					+ ", Def:" + piece.getDef() 
					+ ", %Hit:" + piece.getPctHit() 
					+ ", %Block:" + piece.getPctBlock(); 
		}
		else
		{
			s = s + "*Empty*";
		}
		System.out.println(s);
	}
	
	public Board getBoard()  {return theBoard;}
	public int   getRow()    {return row;}
	public int   getCol()    {return col;}
	
	//-----------------------------------------------------------------
	// THESE GETTERS THROW WHEN THE SQUARE HAS NO (SUITABLE) PIECE
	//-----------------------------------------------------------------
	public Piece getPiece() throws SquareUnderflowException
	{
		if (hasPiece)
			return piece;
		else
			throw new SquareUnderflowException("Square::getPiece square is empty.");
	}
	
	/**
	 * Throws the base SquareException for a non-magical piece and the underflow exception for an
	 * empty square, so callers that catch SquareException handle both cases.
	 */
	public MagicalPiece getMagicalPiece() throws SquareException
	{
		if (hasPiece)
		{
			if (piece.isMagical())
				return (MagicalPiece) piece;
			else
				throw new SquareException("Square::getMagicalPiece piece is not magical.");
		}	
		else
			throw new SquareUnderflowException("Square::getMagicalPiece square is empty.");
	}
	//----------------------------------------------------------------------
	
	// Square-only methods
	public boolean hasPiece()
	{
		return hasPiece;
	}
	
	/**
	 * This and the following has-queries answer false for an empty square, so callers need not
	 * check hasPiece first.
	 */
	public boolean hasPieceWithStatusEffect(StatusEffects.StatusEffect statusEffect)
	{
		if (hasPiece)
		{
			return(piece.hasStatusEffect(statusEffect));
		}
		else
		{
			return false;
		}
	}
	
	public boolean hasMagicalPiece()
	{
		if (hasPiece)
		{
			return (piece.isMagical());
		}
		else
		{
			return false;
		}
	}
	
	public boolean hasNonMagicalPiece()
	{
		if (hasPiece)
		{
			return !(piece.isMagical());
		}
		else
		{
			return false;
		}
	}
	
	public boolean hasKing()
	{
		if (hasPiece)
		{
			return piece.isKing();
		}
		else
		{
			return false;
		}
	}
	
	public boolean hasPieceDefending()
	{
		if (hasPiece)
		{
			return piece.isDefending();
		}
		else
		{
			return false;
		}
	}
	
    /**
     * An empty square yields 0, so two empty squares report the same team number.
     */
    public int getTeamNumber()
    {
    	if (hasPiece)
    	{
    		return piece.getTeam().getNumber();
    	}
    	else
    	{
    		return 0;
    	}
    }
	
	//----------------------------------------------------------------------
	// Interrogation methods to determine state of locations on the SQ
	//----------------------------------------------------------------------
	public boolean isIn3x3SquareRegion(Square regionCenter)
	{
		// Square defines no equals, so this first test matches only the very same Square object.
		// Any other square counts when Board reports it adjacent to the centre, whose coordinates
		// are passed first.
		if(regionCenter.equals(this))
			return true;
	    else if (Board.isDestinationAdjacentToSource(regionCenter.getRow(), regionCenter.getCol(), row, col))
	    	return true;
	    else
   	    	return false;
	}
	
	//----------------------------------------------------------------------
	//----------------------------------------------------------------------
	
	public boolean isValidPlaceToMovePieceByFoot(Square fromSq)
	{
		try
		{
			// This square is the destination and fromSq the source. A SquareException from the
			// rule is reported to FatalError and the move is treated as invalid.
			return MoveRules.checkIfValidMoveByFoot(theBoard,fromSq,this);
		}
		catch (SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return false;
		} 
	}
	
	public boolean isValidPlaceToMovePieceByHorse(Square fromSq)
	{
		try
		{
			return MoveRules.checkIfValidMoveByHorse(theBoard,fromSq,this);
		}
		catch (SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return false;
		}
	}
	
	public boolean isValidPlaceToMovePieceByTeleport(Square fromSq)
	{
		try
		{
			return MoveRules.checkIfValidMoveByTeleport(theBoard,fromSq,this);
		}
		catch (SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return false;
		}
	}
	
	public boolean isValidTargetToCastSpellOn(Square currentSq, Action.SpellState actionSpellState)
	{
		try
		{	
			// The spell state is first mapped to its target type, and that type, not the spell
			// itself, decides which squares are acceptable.
			SpellRules.TargetType spellTargetType = SpellRules.getTargetType(actionSpellState);
		    return SpellRules.checkIfValidSpellTarget(spellTargetType, currentSq, this);
		}
		catch(UnhandledActionSpellStateException uasse)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(uasse,this,1);
			return false;
		}
		catch (UnhandledSpellTargetTypeException ustte)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(ustte,this,1);
			return false;
		}
	}
	
	public boolean isSpellTargetException(Square currentSq, Action.SpellState actionSpellState)
	{
		try
		{
			// validateSpellTargetExceptions signals a blocked target by returning a message and
			// returns null when no exception applies, so this method and
			// getSpellTargetExceptionMsg always give the same verdict.
			if  (SpellRules.validateSpellTargetExceptions(actionSpellState, this.getBoard(), currentSq, this) != null)
			{
				return(true);
			}
			return (false);
		}
		catch(SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return false;
		}
	}
	
	public String getSpellTargetExceptionMsg(Square currentSq, Action.SpellState actionSpellState)
	{
		try
		{
			return  SpellRules.validateSpellTargetExceptions(actionSpellState, this.getBoard(), currentSq, this);
		}
		catch(SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return null;
		}
	}
	
	public boolean isValidTargetToAttack(Square currentSq)
	{
		// currentSq is the attacker's square, and its weapon name picks the AttackRules check,
		// with this square as the target; for example, a "Lance" holder is checked by
		// checkIfValidAttackWithLance. Any name not listed returns false.
		if (!currentSq.hasPiece())
		{
			return(false);
		}
		else
		{
			try
			{
				String weaponName = currentSq.getPiece().getWeaponName();
			     if (weaponName == "Bow") 
			     {
			    	 return AttackRules.checkIfValidAttackWithBow(this.theBoard, currentSq, this);
			     }
			     else if (weaponName == "Lance")
			     {
			    	 return AttackRules.checkIfValidAttackWithLance(this.theBoard, currentSq, this);
			     }
			     else if (weaponName == "Scepter")
			     {
			    	 return AttackRules.checkIfValidAttackWithScepter(this.theBoard, currentSq, this);
			     }
			     else if (weaponName == "Staff")
			     {
			    	 return AttackRules.checkIfValidAttackWithStaff(this.theBoard, currentSq, this);
			     }
			     else if (weaponName == "Sword")
			     {
			    	 return AttackRules.checkIfValidAttackWithSword(this.theBoard, currentSq, this);
			     }
			     else  // weapon does not exist
			     {
			    	 return false;
			     }
			}
			catch ( SquareUnderflowException sue)
			{
				// THIS SHOULD NEVER HAPPEN
				FatalError.unexpectedEvent(sue,this,1);
				return false;
			}
		}
	}
	
	public boolean isAttackTargetException(Square currentSq)
	{
		// An empty target is never an exception, and checking this first also keeps getPiece below
		// from throwing.
		if (!this.hasPiece())
		{
			return false;
		}
		try
		{
			if  (AttackRules.validateAttackTargetExceptions(this.getBoard(), currentSq, this.getPiece()) != null)
			{
				return(true);
			}
			return (false);
		}
		catch(SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return false;
		}
	}
	
	public String getAttackTargetExceptionMsg(Square currentSq)
	{
		try
		{	
			// This square must hold a piece: if it is empty, getPiece throws, and the catch
			// reports it to FatalError and returns null.
			return AttackRules.validateAttackTargetExceptions(this.getBoard(), currentSq, this.getPiece());
		}
		catch(SquareException se)
		{
			// THIS SHOULD NEVER HAPPEN
			FatalError.unexpectedEvent(se,this,1);
			return null;
		}
	}
	
	public boolean isValidSelectionToViewPiece(Player currentPlayer)
	{
		if ( (hasPiece) && (piece.getTeam().getNumber() == currentPlayer.getTeamNumber()) )
			return true;
		else
			return false;
	}
	
	public boolean isValidSelectionToUsePiece(Player currentPlayer)
	{
		// Uses the same ownership test as isValidSelectionToViewPiece, but the current player's
		// defending piece can be viewed and not used.
		if ( (hasPiece) && (piece.getTeam().getNumber() == currentPlayer.getTeamNumber()) )
			return !piece.isDefending();
		else
			return false;
	}
	//----------------------------------------------------------------------
	//----------------------------------------------------------------------
	
	public void setPiece(Piece _piece) throws SquareOverflowException
	{
		// Passing null empties the square, so setPiece(null) behaves like clr(). A non-null piece
		// on an occupied square throws rather than replacing the occupant.
		if (_piece == null)
		{
			clr();
			return;
		}	
		else if(hasPiece)
		{
			throw new SquareOverflowException("Square::setPiece square is already occupied.");
		}
		piece = _piece; 
		hasPiece = true;
	}
}
