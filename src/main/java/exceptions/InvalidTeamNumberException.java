/*
 * Checked exception with an optional detail message and no added state.
 */
package exceptions;

public class InvalidTeamNumberException extends Exception{
	public InvalidTeamNumberException() {
		
	}
	
	public InvalidTeamNumberException(String message) {
		super(message);
	}
}
