package app.construction;

/**
 * A value that takes the contents of another of its kind.
 */
public interface Copyable {
	public void copyFrom(Copyable c);
}
