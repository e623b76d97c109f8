/*
 * Turns a piece's move into a one-sentence narration and records the piece's team name, both fixed
 * at construction. Piece.performMove builds it before moving the piece and before raising the move
 * counter, so the text reflects the piece's state before the move.
 */
package domain;

public class MoveResult {
	
	private final String pieceTeamName;
	private final String result;
	
	public MoveResult(Piece piece) {
		this.pieceTeamName = piece.getTeamName();
		this.result = generateResultString(piece);
	}
	
	public String getPieceTeamName() {
		return this.pieceTeamName;
	}
	
	public String getResultString() {
		return this.result;
	}
	
	/**
	 * Picks the opening words from the move method first, then from attack count or king status.
	 * For example, an archer that attacked this turn gives "The archer moves to another
	 * location.", and one that has not gives "An archer moves to another location."
	 */
	private String generateResultString(Piece piece) {
		String pieceCharClass = piece.getStrCharClass().toLowerCase();
		String moveMethod = piece.getMoveMethod();
		
		String t = "";
		
		// Section: Firstnoun - i.e. the piece ("The knight", "An archer")
		if (moveMethod.equalsIgnoreCase("teleport")) {
			t += "A " + pieceCharClass + " teleports";
		}
		else if (moveMethod.equalsIgnoreCase("horse")) {
			t += "A " + pieceCharClass + " rides his horse";
		}
		else if (piece.qtyAttacksThisTurn() > 0 || (pieceCharClass.equalsIgnoreCase("king"))) {
			t += "The " + pieceCharClass + " moves";
		}
		else {
			if (pieceCharClass.equalsIgnoreCase("archer")) {
				t += "An " + pieceCharClass + " moves";
			}
			else {
				t += "A " + pieceCharClass + " moves";
			}
		}
		// Section: Tail end (to conclude the sentence)
		t += " to another location.";
		
		return t;
	}

}
