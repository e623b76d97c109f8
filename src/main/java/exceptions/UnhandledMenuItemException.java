/*
 * Checked exception with an optional detail message and no added fields.
 */
package exceptions;

public class UnhandledMenuItemException extends Exception {

	public UnhandledMenuItemException() { }

	public UnhandledMenuItemException(String message) {
		super(message);
	}
}
