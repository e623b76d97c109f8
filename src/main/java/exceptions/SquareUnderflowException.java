/*
 * Subtype of SquareException; it is handled wherever a SquareException is caught.
 */
package exceptions;

public class SquareUnderflowException extends SquareException{
	public SquareUnderflowException() { }

	public SquareUnderflowException(String message) {
		super(message);
	}
}
