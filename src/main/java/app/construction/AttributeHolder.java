package app.construction;

/**
 * What keyed attributes are attached to.
 */
public interface AttributeHolder {
	public void addAttribute(KeyedAttribute attribute);

	public void removeAttribute(KeyedAttribute attribute);
}
