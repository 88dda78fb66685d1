package app.construction;

/**
 * A value given to an attribute. It is read in the form the attribute needs; a value that has no
 * such form throws InvalidValueException.
 */
public abstract class AttributeValue {
	public boolean getBoolean() throws InvalidValueException {
		throw new InvalidValueException();
	}

	public int getInt() throws InvalidValueException {
		throw new InvalidValueException();
	}

	public double getDouble() throws InvalidValueException {
		throw new InvalidValueException();
	}

	public String getString() throws InvalidValueException {
		throw new InvalidValueException();
	}
}
