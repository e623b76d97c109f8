/*
 * Checked exception carrying an optional message; it defines no other behavior.
 */
package exceptions;

public class UnhandledMenuContentException extends Exception {

	public UnhandledMenuContentException() { }

	public UnhandledMenuContentException(String message) {
		super(message);
	}
}
