/*
 * Checked exception holding only an optional detail message, with no extra logic.
 */
package exceptions;

public class UnhandledTeamNumberException extends Exception {
	public UnhandledTeamNumberException() { }

	public UnhandledTeamNumberException(String message) {
		super(message);
	}
}
