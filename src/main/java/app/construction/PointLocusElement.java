package app.construction;

/**
 * The places a point takes while another element moves, drawn in the view it belongs to.
 */
public class PointLocusElement extends PortElement {
}
