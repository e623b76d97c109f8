package domain;

public class EndTurnResult
{
	
	/*
	 * Output of game.nextTurn to be shown to the user:
	 * "Anti-Magic is no longer in effect."
	 * "The Black Box has expired."
	 * followed by the poison degen text, if any.
	*/

	private final String result;
	
	/**
	 * result is null only when nothing expired and there is no poison text. Otherwise the parts
	 * are joined by single spaces, always in the order anti-magic, black box, poison.
	 */
	public EndTurnResult ( boolean isAntiMagicExpired, boolean isBlackBoxExpired, String poisonDegenResultString ) {
		
		// rules about output generated at nextTurn:
		if ( ( isAntiMagicExpired == false ) && ( isBlackBoxExpired == false ) && ( poisonDegenResultString == null ) ) {
			result = null;
		} else if ( ( isAntiMagicExpired == false ) && ( isBlackBoxExpired == false ) ) {
			result = poisonDegenResultString; // not null
		} else {
			String antiMagicExpired = "Anti-Magic is no longer in effect.";
			String blackBoxExpired = "The Black Box has expired.";
			
			if ( isAntiMagicExpired && isBlackBoxExpired ) {
				
				if ( poisonDegenResultString != null ) {
					result = antiMagicExpired + " " + blackBoxExpired + " " + poisonDegenResultString;
				} else {
					result = antiMagicExpired + " " + blackBoxExpired;
				}
				
			} else if ( isAntiMagicExpired ) {
				
				if ( poisonDegenResultString != null ) {
					result = antiMagicExpired + " " + poisonDegenResultString;
				} else {
					result = antiMagicExpired;
				}
				
			} else { // isBlackBoxExpired
				
				if ( poisonDegenResultString != null ) {
					result = blackBoxExpired + " " + poisonDegenResultString;
				} else {
					result = blackBoxExpired;
				}
				
			}

			
		}
		
	}
	
	public String getResultString () {
		
		return result;
		
	}

}
