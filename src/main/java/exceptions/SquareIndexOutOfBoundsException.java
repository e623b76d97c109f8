/*
 * Subtype of SquareException, so the SquareException catch blocks also handle it.
 */
package exceptions;

public class SquareIndexOutOfBoundsException extends SquareException{
	public SquareIndexOutOfBoundsException() { }

	public SquareIndexOutOfBoundsException(String message) {
		super(message);
	}
}
