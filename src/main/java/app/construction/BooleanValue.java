/*
 * Holds one fixed boolean as an attribute value and converts it on request: getBoolean returns it
 * unchanged, and getInt maps true to 1 and false to 0.
 */
package app.construction;

import org.apache.log4j.Logger;

public class BooleanValue extends AttributeValue
{

	private boolean value;
	/**
	 * Each numeric conversion writes a debug message through this logger.
	 */
	private static final Logger LOG = Logger
			.getLogger("de.telnetec.inspector.BooleanAttributeValue");

	public BooleanValue(boolean v) {
		value = v;
	}

	public boolean getBoolean() throws InvalidValueException {
		return value;
	}

	public int getInt() throws InvalidValueException {
		LOG.debug("getting int value from BooleanValue");
		if (value)
			return 1;
		return 0;
	}

	/**
	 * Same mapping as getInt: true gives 1.0 and false 0.0.
	 */
	public double getDouble() throws InvalidValueException {
		LOG.debug("getting int value from BooleanValue");
		if (value)
			return 1;
		return 0;
	}

}
