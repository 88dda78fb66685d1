package app.construction;

/**
 * Several circles shown as one element in the view it belongs to.
 */
public class CircleListElement extends PortElement {
}
