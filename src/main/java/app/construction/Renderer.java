package app.construction;

/**
 * Writes what a parse produced.
 */
public interface Renderer {
}
