package app.construction;

/**
 * A value that does not fit the attribute it is given to.
 */
public class InvalidValueException extends Exception {
	public InvalidValueException() {
	}

	/**
	 * The message names the value and what the attribute takes.
	 */
	public InvalidValueException(String message) {
		super(message);
	}
}
