package de.telnetec.geometry;

import app.construction.StyledElement;
import de.telnetec.math.Vec;

/**
 * A measure, e.g. a distance: a value computed from other elements, shown as text at position.
 */
public abstract class PGMElement extends StyledElement {

  public Vec position = new Vec();
}
