package app.construction;

/**
 * The places a point went through, its trace, drawn in the view it belongs to.
 */
public class PointTraceElement extends PointLocusElement {
}
