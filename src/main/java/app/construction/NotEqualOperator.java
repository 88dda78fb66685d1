/*
 * Inequality operator that keeps EqualityOperator's handling and overrides only test, negating
 * ValueUtils.equalValues on the two operands.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a != b: the negation of ==.
 */
public class NotEqualOperator extends EqualityOperator {

  public NotEqualOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean test(FunctionResult a, FunctionResult b) {
    return !ValueUtils.equalValues(a, b);
  }
}
