/*
 * Checked exception carrying only an optional detail message, with no other behavior.
 */
package exceptions;

public class UnhandledBoardTypeException extends Exception {
	public UnhandledBoardTypeException() { }

	public UnhandledBoardTypeException(String message) {
		super(message);
	}
}
