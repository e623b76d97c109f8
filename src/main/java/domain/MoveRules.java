/*
 * Static legality checks for three movement styles. Each requires an empty destination and rejects
 * any move whose ends lie on opposite sides of the black-box border. Foot allows only squares that
 * Board reports as adjacent. Horse also allows straight two-square jumps along a row or column.
 * Teleport also allows the whole outer ring of the 5x5 block around the source.
 */
package domain;

import exceptions.SquareException;

public class MoveRules {
	
	protected static boolean checkIfValidMoveByFoot(Board board, Square fromSq, Square toSq) 
	throws SquareException {
		
		int fromRow = fromSq.getRow();
		int fromCol = fromSq.getCol();
		int toRow = toSq.getRow();
		int toCol = toSq.getCol();
		
		// Adjacency is decided entirely by Board.isDestinationAdjacentToSource.
		if ((toSq.hasPiece() == false) && (Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol))) {
			return (isThruBlackBox(board, fromSq, toSq) == false);
		}
		else {
			return false;
		}
	}

	protected static boolean checkIfValidMoveByHorse(Board board, Square fromSq, Square toSq) 
	throws SquareException {
		
		int fromRow = fromSq.getRow();
		int fromCol = fromSq.getCol();
		int toRow = toSq.getRow();
		int toCol = toSq.getCol();
		
		if (toSq.hasPiece() == false) {
			if (Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol)) {
				return (isThruBlackBox(board, fromSq, toSq) == false);
			}
			else if (toCol == fromCol) {
				// From (3,3) this accepts (1,3) and (5,3); the square jumped over is never
				// examined, only the two ends are checked against the black box.
				if ((toRow == fromRow - 2) || (toRow == fromRow + 2)) {
					return (isThruBlackBox(board, fromSq, toSq) == false);
				}
			}
			else if ((toRow == fromRow) && ((toCol == fromCol - 2) || (toCol == fromCol + 2))) {
				return (isThruBlackBox(board, fromSq, toSq) == false);
			}
		}
		
		return false;
	}
	
	protected static boolean checkIfValidMoveByTeleport(Board board, Square fromSq, Square toSq) 
	throws SquareException {
		
		int fromRow = fromSq.getRow();
		int fromCol = fromSq.getCol();
		int toRow = toSq.getRow();
		int toCol = toSq.getCol();
		
		if (toSq.hasPiece() == false) {
			if (Board.isDestinationAdjacentToSource(fromRow, fromCol, toRow, toCol)) {
				return (isThruBlackBox(board, fromSq, toSq) == false);
			}
			else if (((toRow == (fromRow - 2)) || (toRow == (fromRow + 2)))) {
				if ((toCol == fromCol - 2) || (toCol == fromCol - 1) || (toCol == fromCol) 
						|| (toCol == fromCol +1) || (toCol == fromCol + 2)) {
					return (isThruBlackBox(board, fromSq, toSq) == false);
				}
			}
			else if (((toRow == fromRow - 1) || (toRow == fromRow) || (toRow == fromRow + 1)) 
					&& ((toCol == fromCol - 2) || (toCol == fromCol + 2))) {
				return (isThruBlackBox(board, fromSq, toSq) == false);
			}
		}
		
		return false;
		
	}
	
	// A move crosses the black box when exactly one of its ends lies in the 3x3 region
	private static boolean isThruBlackBox(Board board, Square fromSq, Square toSq) 
	throws SquareException {
		
		if (board.hasBlackBox()) {
			Square centerSq = board.getBlackBoxCenterSquare();
			// With XOR, a move with both ends inside the region, or both outside it, is allowed;
			// only entering or leaving is rejected.
			return (fromSq.isIn3x3SquareRegion(centerSq) ^ toSq.isIn3x3SquareRegion(centerSq));
		}
		else {
			return false;
		}
	}

}
