package app.construction;

/**
 * The places a point takes while another element moves, drawn in the view it belongs to; it has
 * no value in scripts.
 */
public class PointLocusElement extends PortElement {

  public FunctionResult toValue() {
    return EmptyValue.INSTANCE;
  }

  public FunctionResult toCoordinates() {
    return EmptyValue.INSTANCE;
  }
}
