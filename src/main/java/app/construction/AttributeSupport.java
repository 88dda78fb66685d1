package app.construction;

import de.telnetec.geometry.StringPGPair;

/**
 * Sets the attributes of an attributed object from their names, as a construction file gives
 * them.
 */
public class AttributeSupport {

	public static void setAttribute(AttributedObject o, StringPGPair attr, StringPGPair value) {
		setStringAttribute(o, attr.text, value.text);
	}

	/**
	 * The object has no attribute of that name.
	 */
	public static void setStringAttribute(AttributedObject o, String attr, String value) {
		throw new IllegalArgumentException(o + " has no attribute " + attr);
	}
}
