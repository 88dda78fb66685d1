package app.construction;

/**
 * Told when the attributes of an attributed object change.
 */
public interface AttributeListener {
	/**
	 * Any of the attributes may have changed.
	 */
	public void changed();
}
