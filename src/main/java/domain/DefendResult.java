/*
 * Builds the defend message once, at construction, and keeps it with the piece's team name for
 * later reads. Exactly 1 turn gets singular wording; any other count, such as 3, reads "for 3
 * turns."
 */
package domain;

public class DefendResult
{
	
	private final String pieceTeamName;
	private final String result;
	
	public DefendResult ( Piece piece, int defendForTurns ) {
		
		pieceTeamName = piece.getTeamName();
		
		result = generateResultString ( piece, defendForTurns );
		
	}
	
	public String getPieceTeamName () {
		
		return pieceTeamName;
		
	}
	
	public String getResultString () {
		
		return result;
		
	}
	
	private String generateResultString ( Piece piece, int defendForTurns ) {
		
		String t = piece.getStrCharClassPhrase();
		
		if ( defendForTurns == 1 ) {
			t += " prepares to defend for 1 turn.";
		} else {
			t += " prepares to defend for " + defendForTurns + " turns.";
		}
		
		return t;
		
	}

}
