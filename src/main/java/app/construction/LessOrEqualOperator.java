/*
 * Compares numbers by real part only, with imaginary parts ignored, and compares strings in the
 * order of String.compareTo.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * a &lt;= b on the real parts, exactly.
 */
public class LessOrEqualOperator extends ComparisonOperator {

  public LessOrEqualOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(Complex a, Complex b) {
    return a.real <= b.real;
  }

  public boolean compareStrings(String a, String b) {
    return a.compareTo(b) <= 0;
  }
}
