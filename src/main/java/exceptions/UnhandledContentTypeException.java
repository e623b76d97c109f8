/*
 * Checked exception holding an optional detail message and no further state.
 */
package exceptions;

public class UnhandledContentTypeException extends Exception{
	
	public UnhandledContentTypeException()
	{}
	
	public UnhandledContentTypeException(String message)
	{
		super(message);
	}
}
