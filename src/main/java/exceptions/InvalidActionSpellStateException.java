/*
 * Subtype of InvalidActionStateException, so handlers for that parent also catch it.
 */
package exceptions;

public class InvalidActionSpellStateException extends InvalidActionStateException{
	
	public InvalidActionSpellStateException(){
		
	}
	
	public InvalidActionSpellStateException(String message){
		super(message);
	}
}
