/*
 * Checked exception holding only an optional detail message, with no extra fields.
 */
package exceptions;

public class InitNumberChooserException extends Exception {
	public InitNumberChooserException() { }

	public InitNumberChooserException(String message) {
		super(message);
	}
}
