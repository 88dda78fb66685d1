package app.construction;

import java.util.Vector;

/**
 * Something whose attributes the user can see and set, such as an element, a mode or a view; its
 * children have attributes of their own. The inspector shows them.
 */
public interface AttributedObject {
	public static final AttributedObject[] EMPTY = new AttributedObject[0];

	/**
	 * The types of the attributes the object has.
	 */
	public Vector getAttributes();

	public Object query(ResultType type, QueryArgs args) throws AttributeException;

	public void apply(ResultType type, AttributeValue value) throws InvalidValueException,
			AttributeException;

	public AttributedObject[] getChildren();

	public void addListener(AttributeListener listener);

	public void removeListener(AttributeListener listener);
}
