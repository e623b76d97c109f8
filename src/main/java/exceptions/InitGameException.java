/*
 * Checked exception with no-arg and message constructors, and nothing else.
 */
package exceptions;

public class InitGameException extends Exception {
	public InitGameException() { }

	public InitGameException(String message) {
		super(message);
	}
}
