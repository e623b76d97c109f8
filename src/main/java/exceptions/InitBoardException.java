/*
 * Checked exception carrying an optional message; it adds no state or logic.
 */
package exceptions;

public class InitBoardException extends Exception {
	public InitBoardException() { }

	public InitBoardException(String message) {
		super(message);
	}
}
