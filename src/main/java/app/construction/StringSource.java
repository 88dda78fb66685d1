/*
 * Reads a text value as a boolean, int or double: subclasses supply getString, and a failed number
 * parse becomes an InvalidValueException.
 */
package app.construction;

import java.text.MessageFormat;

/**
 * A value given as text, such as the text of a field.
 */
public abstract class StringSource extends AttributeValue {
	public abstract String getString();

	public boolean getBoolean() {
		return Boolean.valueOf(getString()).booleanValue();
	}

	public int getInt() throws InvalidValueException {
		// The cast truncates toward zero: "2.9" gives 2 and "-2.9" gives -2.
		return (int) getDouble();
	}

	public double getDouble() throws InvalidValueException {
		try {
			return Double.parseDouble(getString());
		} catch (NumberFormatException e) {
			throw new InvalidValueException(
					MessageFormat.format(Messages.translateKey("refused.number"), getString()));
		}
	}
}
