package app.construction;

/**
 * Several lines shown as one element in the view it belongs to.
 */
public class LineListElement extends PortElement {
}
