package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An element that belongs to one view, such as a locus drawn there; it has no value in scripts.
 */
public abstract class PortElement extends PGElement {

  public DrawContext port;

  public FunctionResult toValue() {
    return EmptyValue.INSTANCE;
  }

  public FunctionResult toCoordinates() {
    return EmptyValue.INSTANCE;
  }
}
