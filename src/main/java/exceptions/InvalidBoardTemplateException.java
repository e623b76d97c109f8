/*
 * Checked exception with an optional detail message and no extra behavior.
 */
package exceptions;

public class InvalidBoardTemplateException extends Exception{
	public InvalidBoardTemplateException() {}
	
	public InvalidBoardTemplateException(String message) {
		super(message);
	}
}
