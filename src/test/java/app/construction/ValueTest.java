/*
 * Checks the arithmetic of numbers and lists, equality with and without a tolerance, and the
 * ordering of values by kind and then by content. Lists are ComplexMatrix objects built by two
 * helpers, flat from numbers or nested from other lists, so scalars, vectors and matrices can be
 * mixed in one call.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.telnetec.math.Complex;

import java.util.Arrays;

import org.junit.Test;

public class ValueTest {

  /**
   * Wraps each number as a Complex with no imaginary part, giving a one-level list.
   */
  private static ComplexMatrix list(double... values) {
    ComplexMatrix l = new ComplexMatrix();
    for (double v : values) {
      l.add(new Complex(v));
    }
    return l;
  }

  /**
   * Nests lists as the rows of a matrix, so rows(list(1, 2), list(3, 4)) is the 2x2 matrix
   * [[1,2],[3,4]].
   */
  private static ComplexMatrix rows(ComplexMatrix... rows) {
    ComplexMatrix m = new ComplexMatrix();
    m.addAll(Arrays.asList(rows));
    return m;
  }

  @Test
  public void plusAndTimesCombineNumbersAndLists() {
    ArithmeticFunction plus = new ArithmeticFunction(null);
    ArithmeticOpFunction times = new ArithmeticOpFunction(null);
    assertEquals("5", plus.apply(new Complex(2), new Complex(3)).format());
    assertEquals("[4,6]", plus.apply(list(1, 2), list(3, 4)).format());
    assertEquals("[3,4]", plus.apply(new Complex(2), list(1, 2)).format());
    assertEquals("[2,4]", times.apply(new Complex(2), list(1, 2)).format());
    assertEquals("[3,6]", times.apply(list(1, 2), new Complex(3)).format());
    // Two lists multiply to their dot product: 1*3 + 2*4 = 11.
    assertEquals("11", times.apply(list(1, 2), list(3, 4)).format());
    // Matrix times vector goes row by row: [1*1 + 2*2, 3*1 + 4*2] = [5, 11].
    assertEquals("[5,11]", times.apply(rows(list(1, 2), list(3, 4)), list(1, 2)).format());
    // (1 + i)(0.5 + 1.5i) = 0.5 + 1.5i + 0.5i - 1.5 = -1 + 2i.
    assertEquals("-1 + 2*i", times.apply(new Complex(1, 1), new Complex(0.5, 1.5)).format());
  }

  @Test
  public void equalityUsesToleranceUnlessExact() {
    Complex a = new Complex(1.0);
    Complex b = new Complex(1.0 + 1e-12);
    // A difference of 1e-12 is within the tolerance of equalValues, but equalValuesExact tells the
    // two apart.
    assertTrue(ValueUtils.equalValues(a, b));
    assertFalse(ValueUtils.equalValuesExact(a, b));
    assertTrue(ValueUtils.equalValues(list(1, 2), list(1, 2 + 1e-12)));
    // Lists of different lengths are unequal even when the common entries match.
    assertFalse(ValueUtils.equalValues(list(1, 2), list(1, 2, 3)));
    FlagValue t = new FlagValue();
    t.setValue(true);
    // A flag set to true does not equal a newly made flag.
    assertFalse(ValueUtils.equalValues(t, new FlagValue()));
  }

  @Test
  public void orderingComparesKindsThenValues() {
    assertEquals(-1, ValueUtils.compareValues(new Complex(1), new Complex(2)));
    assertEquals(0, ValueUtils.compareValues(new Complex(2), new Complex(2)));
    // numbers (kind 2) come before lists (kind 14)
    assertEquals(-1, ValueUtils.compareValues(new Complex(5), list(1)));
    // lists compare entry by entry, a prefix first
    assertEquals(-1, ValueUtils.compareValues(list(1, 2), list(1, 3)));
    // When one list is a prefix of the other, the shorter one sorts first.
    assertEquals(-1, ValueUtils.compareValues(list(1), list(1, 0)));
    // The first differing entry decides (2 > 1), whatever the lengths.
    assertEquals(1, ValueUtils.compareValues(list(2), list(1, 5)));
  }
}
