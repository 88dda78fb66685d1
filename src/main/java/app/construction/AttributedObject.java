package app.construction;

/**
 * Something whose attributes the user can see and set, such as a mode; its children have
 * attributes of their own.
 */
public interface AttributedObject {
	public static final AttributedObject[] EMPTY = new AttributedObject[0];

	public AttributedObject[] getChildren();
}
