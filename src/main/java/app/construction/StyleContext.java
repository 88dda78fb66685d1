package app.construction;

/**
 * Where an attribute value is read for.
 */
public interface StyleContext {
	/**
	 * For the label of the attribute's field.
	 */
	public static final StyleContext LABEL = new StyleContext() {
	};
}
