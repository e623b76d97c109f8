/*
 * Subtype of InvalidCommandException; Telekinesis2 reports an occupied destination square with it.
 */
package exceptions;

public class InvalidSpellCommandException extends InvalidCommandException{
	public InvalidSpellCommandException(){}
	
	public InvalidSpellCommandException(String message){
		super(message);
	}
}
