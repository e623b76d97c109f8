package exceptions;

/**
 * Checked exception with an optional message; it adds no state or behavior.
 */
public class UnhandledStatusEffectException extends Exception {
	public UnhandledStatusEffectException() { }

	public UnhandledStatusEffectException(String message) {
		super(message);
	}
}
