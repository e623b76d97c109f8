/*
 * Checked exception with no-arg and message constructors, and nothing more.
 */
package exceptions;

public class UnhandledQtySpellsException extends Exception{
	public UnhandledQtySpellsException() {
		
	}
	
	public UnhandledQtySpellsException(String message) {
		super(message);
	}
}
