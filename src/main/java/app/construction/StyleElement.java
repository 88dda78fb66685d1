package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * An element that carries a style flag of its definer, such as whether labels are shown.
 */
public class StyleElement extends PGElement {

  public FlagValue labelStyle = new FlagValue();

  public FunctionResult toValue() {
    return labelStyle;
  }

  public FunctionResult toCoordinates() {
    return labelStyle;
  }
}
