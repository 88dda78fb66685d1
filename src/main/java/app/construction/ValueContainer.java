package app.construction;

/**
 * Something that holds a value, such as a MutableDouble.
 */
public interface ValueContainer {
}
