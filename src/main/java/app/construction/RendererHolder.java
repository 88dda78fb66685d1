/*
 * Holds a public renderer that starts as a DefaultRenderer and that callers may replace.
 */
package app.construction;

public class RendererHolder implements RendererSource
{

	public Renderer renderer;

	public RendererHolder() {
		renderer = new DefaultRenderer();
	}
}
