/*
 * The exact negation of approximate equality: numbers compared part by part, strings by equals.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * a ~!= b: the numbers differ by 1e-10 or more.
 */
public class ApproxNotEqualOperator extends ComparisonOperator {

  public ApproxNotEqualOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(Complex a, Complex b) {
    // A gap of 1e-10 or more in either part suffices, so 2 and 2 + 2e-10 count as different.
    return Math.abs(a.real - b.real) >= 1e-10 || Math.abs(a.imag - b.imag) >= 1e-10;
  }

  public boolean compareStrings(String a, String b) {
    return !a.equals(b);
  }
}
