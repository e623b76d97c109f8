/*
 * Checked exception carrying an optional detail message and no other members.
 */
package exceptions;

public class UnhandledSpellTargetTypeException extends Exception{
	public UnhandledSpellTargetTypeException() { }

	public UnhandledSpellTargetTypeException(String message) {
		super(message);
	}
}
