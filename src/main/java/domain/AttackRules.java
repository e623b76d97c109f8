package domain;

import exceptions.SquareException;
import exceptions.SquareIndexOutOfBoundsException;

public class AttackRules
{
	
	/**
	 * Returns a message naming why the target cannot be attacked, or null when nothing blocks it.
	 * Protect is checked first, so a piece with both effects reports Protected. theBoard and
	 * currentSq are not read.
	 */
	protected static String validateAttackTargetExceptions ( Board theBoard, Square currentSq, Piece targetPiece )
			throws SquareException {
		// preconditions: theBoard and currentSq are valid.
		
		if ( targetPiece.hasStatusEffect ( StatusEffects.StatusEffect.Protect) ) {
			return "Target is Protected.";
		}
		
		if ( targetPiece.hasStatusEffect ( StatusEffects.StatusEffect.FocusEnergy) ) {
			return "Target has Focus Energy.";
		}
		
		return null;
		
	}
	
	// checks if valid distance and horizontal/vertical for bow
	protected static boolean checkIfValidAttackWithBow ( Board theBoard, Square currentSq, Square targetSq ) { 
		// preconditions: theBoard, currentSq, and targetSq all exist and currentSq is populated.
		
		int maxDistance = 5; // target may be at most 5 squares away in a line.
		int fromRow, fromCol, toRow, toCol;
		
		// Bow attack: the target square must hold a piece of another team, must not be adjacent,
		// and must pass Board.isDestinationInlineWithSource within maxDistance. Adjacent enemies
		// are always rejected, so a bow cannot hit a neighbour.
		fromRow = currentSq.getRow();
		fromCol = currentSq.getCol();
		toRow = targetSq.getRow();
		toCol = targetSq.getCol();
		
		// An empty target square or a piece of the attacker's own team always gives false.
		if ( targetSq.hasPiece() ) {
			if ( targetSq.getTeamNumber() != currentSq.getTeamNumber() ) {  // must be enemy piece.

				if ( Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol) == false ) { // must not be adjacent to the attacking piece.
					
					if ( Board.isDestinationInlineWithSource(fromRow, fromCol, toRow, toCol, maxDistance) ) { // target in line and within max distance is valid.
						
						return true;
						
					}
	
				}
				
			}
			
		}
		
		return false;
		
	}
	
	// checks if valid distance and horizontal/vertical/diagonal for lance
	protected static boolean checkIfValidAttackWithLance ( Board theBoard, Square currentSq, Square targetSq ) {
		// preconditions: theBoard, currentSq, and targetSq all exist and currentSq is populated.
		
		Square sq;
		int fromRow, fromCol, toRow, toCol;
		
		// Lance attack: any adjacent enemy is valid. Otherwise only an enemy exactly 2 squares
		// straight up, down, left or right is valid, and only when the square between is empty.
		// Diagonal targets 2 away are never valid.
		fromRow = currentSq.getRow();
		fromCol = currentSq.getCol();
		toRow = targetSq.getRow();
		toCol = targetSq.getCol();
		
		if ( targetSq.hasPiece() ) {
			if ( targetSq.getTeamNumber() != currentSq.getTeamNumber() ) { // must be enemy piece.
				
				if ( Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol) ) {
					
					return true;
					
				}
				
				// When the in-between square is off the board, getSq throws and that direction is
				// skipped. A target 2 squares that way would be off the board too, so no valid
				// target is lost.
				try {
					sq = theBoard.getSq(fromRow-1, fromCol);
					
					if ( !sq.hasPiece() ) { // square above is empty
						if ( ( toCol == fromCol ) && ( toRow == fromRow-2 ) ) { // target is 2 squares directly above, valid.
							return true;
						}
						
					}
					
				} catch ( SquareIndexOutOfBoundsException sioobe ) { }
				
				try {
					sq = theBoard.getSq(fromRow+1, fromCol);
					
					if ( !sq.hasPiece() ) { // square below is empty
						if ( ( toCol == fromCol ) && ( toRow == fromRow+2 ) ) { // target is 2 squares directly below, valid.
							return true;
						}
						
					}
					
				} catch ( SquareIndexOutOfBoundsException sioobe ) { }
				
				try {					
					sq = theBoard.getSq(fromRow, fromCol+1);
					
					if ( !sq.hasPiece() ) { // square to the right is empty
						if ( ( toRow == fromRow ) && ( toCol == fromCol+2 ) ) { // target is 2 squares directly to the right, valid.
							return true;
						}
						
					}
					
				} catch ( SquareIndexOutOfBoundsException sioobe ) { }
				
				try {
					sq = theBoard.getSq(fromRow, fromCol-1);
					
					if ( !sq.hasPiece() ) { // square to the left is empty
						if ( ( toRow == fromRow ) && ( toCol == fromCol-2 ) ) { // target is 2 squares directly to the left, valid.
							return true;
						}
						
					}
					
				} catch ( SquareIndexOutOfBoundsException sioobe ) { }
				
			}
			
		}
		
		return false;
		
	}
	
	// checks if valid distance and horizontal/vertical/diagonal for scepter
	protected static boolean checkIfValidAttackWithScepter ( Board theBoard, Square currentSq, Square targetSq ) { 
		// preconditions: theBoard, currentSq, and targetSq all exist and currentSq is populated.
		
		int fromRow, fromCol, toRow, toCol;
		
		// Scepter attack: only an adjacent enemy piece is valid. Staff and sword use the same
		// rule.
		fromRow = currentSq.getRow();
		fromCol = currentSq.getCol();
		toRow = targetSq.getRow();
		toCol = targetSq.getCol();
		
		if ( targetSq.hasPiece() ) {
			if ( targetSq.getTeamNumber() != currentSq.getTeamNumber() ) { // must be enemy piece.
				
				if ( Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol) ) {
					
					return true;
					
				}
				
			}
			
		}
		
		return false;
		
	}
	
	// checks if valid distance and horizontal/vertical/diagonal for staff
	protected static boolean checkIfValidAttackWithStaff ( Board theBoard, Square currentSq, Square targetSq ) { 
		// preconditions: theBoard, currentSq, and targetSq all exist and currentSq is populated.
		
		int fromRow, fromCol, toRow, toCol;
		
		fromRow = currentSq.getRow();
		fromCol = currentSq.getCol();
		toRow = targetSq.getRow();
		toCol = targetSq.getCol();
		
		if ( targetSq.hasPiece() ) {
			if ( targetSq.getTeamNumber() != currentSq.getTeamNumber() ) { // must be enemy piece.
				
				if ( Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol) ) {
					
					return true;
					
				}
				
			}
			
		}
		
		return false;
		
	}
	
	// checks if valid distance and horizontal/vertical/diagonal for sword
	protected static boolean checkIfValidAttackWithSword ( Board theBoard, Square currentSq, Square targetSq ) {
		// preconditions: theBoard, currentSq, and targetSq all exist and currentSq is populated.
		
		int fromRow, fromCol, toRow, toCol;
		
		fromRow = currentSq.getRow();
		fromCol = currentSq.getCol();
		toRow = targetSq.getRow();
		toCol = targetSq.getCol();
		
		if ( targetSq.hasPiece() ) {
			if ( targetSq.getTeamNumber() != currentSq.getTeamNumber() ) { // must be enemy piece.
				
				if ( Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol) ) {
					
					return true;
					
				}
				
			}
			
		}
		
		return false;
		
	}

}
