package app.construction;

/**
 * Several points shown as one element in the view it belongs to.
 */
public class PointListElement extends PortElement {
}
