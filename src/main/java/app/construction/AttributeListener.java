package app.construction;

/**
 * Told when the attributes of an attributed object change.
 */
public interface AttributeListener {
}
