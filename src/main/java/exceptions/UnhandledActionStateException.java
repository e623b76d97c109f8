/*
 * Checked exception; parent of UnhandledActionSpellStateException, with an optional message.
 */
package exceptions;

public class UnhandledActionStateException extends Exception {
	public UnhandledActionStateException() {
		
	}
	
	public UnhandledActionStateException(String message) {
		super(message);
	}
}
