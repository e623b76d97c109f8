/*
 * Subtype of SquareException, caught by any handler written for that parent type.
 */
package exceptions;

public class SquareOverflowException extends SquareException{
	public SquareOverflowException() { }

	public SquareOverflowException(String message) {
		super(message);
	}
}
