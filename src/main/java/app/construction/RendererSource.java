package app.construction;

/**
 * A parser that holds the renderer its results are written with.
 */
public interface RendererSource extends TokenParser {
}
