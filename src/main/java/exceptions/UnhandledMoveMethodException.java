/*
 * Checked exception holding only an optional message, with no extra logic.
 */
package exceptions;

public class UnhandledMoveMethodException extends Exception {
	public UnhandledMoveMethodException() { }

	public UnhandledMoveMethodException(String message) {
		super(message);
	}
}
