package app.construction;

/**
 * A value given to a style attribute.
 */
public interface PropertyValue {
	public boolean getBoolean() throws InvalidValueException;

	public int getInt() throws InvalidValueException;

	public double getDouble() throws InvalidValueException;
}
