package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a == b: equal values, numbers within the tolerance of the arithmetic.
 */
public class EqualOperator extends EqualityOperator {

  public EqualOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean test(FunctionResult a, FunctionResult b) {
    return ValueUtils.equalValues(a, b);
  }
}
