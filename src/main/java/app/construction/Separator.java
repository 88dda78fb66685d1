package app.construction;

/**
 * A bar that separates rows of controls.
 */
public interface Separator extends Widget {
}
