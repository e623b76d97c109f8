/*
 * Subtype of UnhandledGameModeException, so that parent's catch blocks handle it too.
 */
package exceptions;

public class UnhandledGameTestModeException extends UnhandledGameModeException{
	public UnhandledGameTestModeException(){}
	
	public UnhandledGameTestModeException(String message){ super(message); }
}
