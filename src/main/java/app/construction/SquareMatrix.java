package app.construction;

import de.telnetec.math.Complex;

/**
 * A complex matrix of rows x cols entries, kept as separate real and imaginary parts. The arrays
 * re and im are indexed from 0, get and set from offset (1). The bounds below are given in the
 * 1-based indices of get and set; refresh recomputes them from rows and cols.
 */
public class SquareMatrix {

  public double[][] re;

  public double[][] im;

  public int rows;

  public int cols;

  /**
   * Index of the first row and column in get and set; subtracting it gives the array index.
   */
  public int offset = 1;

  /**
   * Index of the first row and of the first column.
   */
  public int first;

  /**
   * Index of the last row.
   */
  public int last;

  /**
   * Index of the last column.
   */
  public int limit;

  /**
   * First row of the range the solvers work on; the whole matrix unless narrowed.
   */
  public int lowest;

  /**
   * Last row of the range the solvers work on.
   */
  public int highest;

  public SquareMatrix(int rows, int cols) {
    this.rows = rows;
    this.cols = cols;
    re = new double[rows][cols];
    im = new double[rows][cols];
    refresh();
  }

  /**
   * A deep copy of m.
   */
  public SquareMatrix(SquareMatrix m) {
    this(m.rows, m.cols);
    offset = m.offset;
    for (int i = 0; i < rows; i++) {
      System.arraycopy(m.re[i], 0, re[i], 0, cols);
      System.arraycopy(m.im[i], 0, im[i], 0, cols);
    }
    refresh();
  }

  /**
   * Recomputes the index bounds from offset, rows and cols.
   */
  public void refresh() {
    first = offset;
    last = offset + rows - 1;
    limit = offset + cols - 1;
    lowest = first;
    highest = last;
  }

  /**
   * A new Complex holding the entry in row i and column j.
   */
  public Complex get(int i, int j) {
    return new Complex(re[i - offset][j - offset], im[i - offset][j - offset]);
  }

  /**
   * Copies c into row i and column j.
   */
  public void set(int i, int j, Complex c) {
    re[i - offset][j - offset] = c.real;
    im[i - offset][j - offset] = c.imag;
  }
}
