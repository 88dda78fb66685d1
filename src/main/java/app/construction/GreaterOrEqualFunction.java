/*
 * Comparison operator for greater than or equal. Numbers compare by real part alone, ignoring
 * imaginary parts, and strings compare in String.compareTo order.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class GreaterOrEqualFunction extends ComparisonOperator {

  public GreaterOrEqualFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(Complex left, Complex right) {
    return left.real >= right.real;
  }

  public boolean compareStrings(String left, String right) {
    return left.compareTo(right) >= 0;
  }

}
