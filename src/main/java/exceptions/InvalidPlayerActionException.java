/*
 * Checked exception holding an optional detail message and nothing more.
 */
package exceptions;

public class InvalidPlayerActionException extends Exception{
	public InvalidPlayerActionException() {
		
	}
	
	public InvalidPlayerActionException(String message) {
		super(message);
	}
}
