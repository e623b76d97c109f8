/*
 * Checked exception with no-arg and message constructors, and no added logic.
 */
package exceptions;

public class InvalidLayoutException extends Exception {
	public InvalidLayoutException() { }

	public InvalidLayoutException(String message) {
		super(message);
	}
}
