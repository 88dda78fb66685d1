package app.construction;

import de.telnetec.math.Complex;

/**
 * Writes numbers as text with a given count of decimals.
 */
public class Formatter {

  public static Formatter defaultFormatter = new Formatter(4);

  public int decimals;

  public Formatter(int decimals) {
    this.decimals = decimals;
  }

  /**
   * A real number with at most the given decimals, trailing zeros dropped.
   */
  public void appendReal(StringBuffer buf, double d) {
    if (Double.isNaN(d) || Double.isInfinite(d)) {
      buf.append(d);
      return;
    }
    String s = new java.math.BigDecimal(d).setScale(decimals, java.math.RoundingMode.HALF_UP)
        .stripTrailingZeros().toPlainString();
    buf.append(s);
  }

  /**
   * Writes a + b*i, leaving out a zero part.
   */
  public void appendComplex(StringBuffer buf, Complex c) {
    double limit = 0.5 * Math.pow(10, -decimals);
    boolean hasImag = Math.abs(c.imag) >= limit;
    if (!hasImag || Math.abs(c.real) >= limit) {
      appendReal(buf, c.real);
      if (!hasImag) {
        return;
      }
      buf.append(c.imag < 0 ? " - " : " + ");
      appendReal(buf, Math.abs(c.imag));
    } else {
      appendReal(buf, c.imag);
    }
    buf.append("*i");
  }

  /**
   * Writes the matrix as the list of its rows.
   */
  public void appendMatrix(StringBuffer buf, Matrix m) {
    buf.append(m.toValue().format(this));
  }

  /**
   * Writes the matrix with all the digits of its entries.
   */
  public void appendMatrixExact(StringBuffer buf, Matrix m) {
    buf.append(m.toValue().format(new Formatter(16)));
  }
}
