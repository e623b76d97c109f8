/*
 * Checked exception; parent of InvalidSpellCommandException, carrying an optional detail message.
 */
package exceptions;

public class InvalidCommandException extends Exception{
	public InvalidCommandException(){}
	
	public InvalidCommandException(String message){
		super(message);
	}
}
