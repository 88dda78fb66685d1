package app.construction;

import de.telnetec.math.Vec;

import java.awt.Color;

/**
 * The colour of a colour plot at a point in script coordinates.
 */
public interface ColorFunction {

  public Color colorAt(Vec point);
}
