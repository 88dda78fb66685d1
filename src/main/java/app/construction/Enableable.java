package app.construction;

/**
 * Something that can be switched on and off.
 */
public interface Enableable {
}
