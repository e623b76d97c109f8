/*
 * Checked exception carrying only an optional message; it defines no other members.
 */
package exceptions;

public class InvalidDefendForTurnsException extends Exception{
	public InvalidDefendForTurnsException(){}
	
	public InvalidDefendForTurnsException(String message){
		super(message);
	}
}
