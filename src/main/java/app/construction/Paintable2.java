package app.construction;

/**
 * A widget of the controls.
 */
public interface Paintable2 {
}
