/*
 * Checked exception; parent of InvalidActionSpellStateException, with an optional message.
 */
package exceptions;

public class InvalidActionStateException extends Exception {
	public InvalidActionStateException() {
		
	}
	
	public InvalidActionStateException(String message) {
		super(message);
	}
}
