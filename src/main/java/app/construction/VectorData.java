package app.construction;

/**
 * A complex vector of length entries, indexed from 0, with separate real and imaginary parts.
 */
public class VectorData {

  public int length;

  public double[] re;

  public double[] im;

  public VectorData(int length) {
    this.length = length;
    re = new double[length];
    im = new double[length];
  }
}
