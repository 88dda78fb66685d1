package app.construction;

/**
 * A construction file could not be read: the base of the errors its reader and parser report.
 */
public class ParseException extends Exception {

	public ParseException() {
	}

	public ParseException(String message) {
		super(message);
	}
}
