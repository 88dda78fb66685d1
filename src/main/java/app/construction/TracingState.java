package app.construction;

/**
 * What a construction keeps of its traced moves (PathTracer): the tool it moved last.
 */
public class TracingState {
	public ElementTool current;
}
