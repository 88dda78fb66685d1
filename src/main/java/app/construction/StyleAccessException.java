package app.construction;

/**
 * An attribute that the element does not have.
 */
public class StyleAccessException extends Exception {
	public StyleAccessException(ResultType type) {
		super("no attribute " + type.getId());
	}
}
