package app.construction;

/**
 * What an attribute value is read for.
 */
public interface QueryArgs {
	/**
	 * For the label or field that shows the attribute.
	 */
	public static final QueryArgs LABEL = new QueryArgs() {
	};
}
