package app.construction;

/**
 * Where an attribute value is read for.
 */
public interface StyleContext {
}
