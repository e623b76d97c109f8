/*
 * Checked exception; Telekinesis2 catches it around reading the square and moving pieces.
 */
package exceptions;

public class SquareException extends Exception {
	public SquareException() { }

	public SquareException(String message) {
		super(message);
	}
}
