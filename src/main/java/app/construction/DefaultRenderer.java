package app.construction;

/**
 * The renderer a RendererHolder starts with.
 */
public class DefaultRenderer implements Renderer {
}
