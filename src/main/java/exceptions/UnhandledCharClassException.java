/*
 * Checked exception with no-arg and message constructors, and nothing else added.
 */
package exceptions;

public class UnhandledCharClassException extends Exception{
	public UnhandledCharClassException() { }

	public UnhandledCharClassException(String message) {
		super(message);
	}
}
