package app.construction;

import de.telnetec.math.Complex;

/**
 * A list of count complex numbers, indexed from 1 to count.
 */
public class ComplexList {

  public int count;

  private final Complex[] entries;

  /**
   * A list of count zeros.
   */
  public ComplexList(int count) {
    this.count = count;
    entries = new Complex[count];
    for (int i = 0; i < count; i++) {
      entries[i] = new Complex();
    }
  }

  /**
   * A new Complex holding entry i, from 1 to count.
   */
  public Complex get(int i) {
    return new Complex(entries[i - 1]);
  }

  /**
   * Copies c into entry i, from 1 to count.
   */
  public void set(int i, Complex c) {
    entries[i - 1].assign(c);
  }
}
