/*
 * Supplies the comparison without tolerance to EqualityOperator's evaluate, which resolves both
 * operands and wraps this test's answer in a flag.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a =:= b: equal values without any tolerance.
 */
public class ExactEqualOperator extends EqualityOperator {

  public ExactEqualOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean test(FunctionResult a, FunctionResult b) {
    return ValueUtils.equalValuesExact(a, b);
  }
}
