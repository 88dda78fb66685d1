package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * a ~&gt; b: a exceeds b by more than 1e-10.
 */
public class ApproxGreaterThanOperator extends ComparisonOperator {

  public ApproxGreaterThanOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(Complex a, Complex b) {
    return a.real > b.real + 1e-10;
  }

  public boolean compareStrings(String a, String b) {
    return a.compareTo(b) > 0;
  }
}
