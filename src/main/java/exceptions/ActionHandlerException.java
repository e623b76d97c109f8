/*
 * Checked exception with an optional detail message and no other behavior.
 */
package exceptions;

public class ActionHandlerException extends Exception {

	public ActionHandlerException() { }

	public ActionHandlerException(String message) {
		super(message);
	}
}
