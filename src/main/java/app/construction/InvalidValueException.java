package app.construction;

/**
 * A value that does not fit the attribute it is given to.
 */
public class InvalidValueException extends Exception {
}
