package app.construction;

import de.telnetec.math.Vec;

/**
 * An element that is a curve traced through the construction, such as a locus.
 */
public interface SampledCurve {

  /**
   * Writes at most max points of the curve, delta apart in its parameter, into points; returns
   * how many.
   */
  public int sample(int max, double delta, Vec[] points, Construction construction);
}
