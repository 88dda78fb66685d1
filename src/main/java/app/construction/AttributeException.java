package app.construction;

/**
 * An attribute that the object does not have, given a value or asked for one.
 */
public class AttributeException extends Exception {
	/**
	 * value is the value that was given to the attribute, null when it was read.
	 */
	public AttributeException(AttributedObject source, ResultType type, Object value) {
		super(source + " has no attribute " + AttributeNames.nameOf(type.getId()));
	}
}
