/*
 * Checked exception; parent of UnhandledGameTestModeException, with an optional detail message.
 */
package exceptions;

public class UnhandledGameModeException extends Exception{
	public UnhandledGameModeException(){}
	
	public UnhandledGameModeException(String message){super(message);}
}
