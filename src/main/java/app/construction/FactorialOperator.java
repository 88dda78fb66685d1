/*
 * Accepts only a real whole number with no right operand, multiplies out its factorial in a
 * double, and reports an error for anything else.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * n!: the factorial of a whole number n &gt;= 0.
 */
public class FactorialOperator extends CindyFunction {

  public FactorialOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult n = resolveArg(args[0]);
    if (n.getType() == 2 && args[1].isUndefined()) {
      Complex c = (Complex) n;
      if (c.imag == 0.0 && c.real >= 0.0 && Math.floor(c.real) == c.real) {
        double product = 1.0;
        // For 4, i runs from 2 to 4, giving 24; 0 and 1 skip the loop and give 1.
        for (int i = 2; i <= c.real; i++) {
          product *= i;
        }
        return newComplex().assign(product);
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
