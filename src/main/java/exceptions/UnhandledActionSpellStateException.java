/*
 * Subtype of UnhandledActionStateException, so that parent's handlers also catch it.
 */
package exceptions;

public class UnhandledActionSpellStateException extends UnhandledActionStateException{
	
	public UnhandledActionSpellStateException(){
		
	}
	
	public UnhandledActionSpellStateException(String message){
		super(message);
	}
	
}
