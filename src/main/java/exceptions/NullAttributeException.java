/*
 * Checked exception carrying an optional message; it adds no fields or logic.
 */
package exceptions;

public class NullAttributeException extends Exception{
	
	public NullAttributeException() { }

	public NullAttributeException(String message) {
		super(message);
	}
}
