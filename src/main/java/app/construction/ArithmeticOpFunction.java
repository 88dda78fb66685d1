/*
 * Binary operator of the script language that combines its two operands with ComplexOps.multiply.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ArithmeticOpFunction extends BinaryOperator {

  public ArithmeticOpFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Delegates to ComplexOps.multiply.
   */
  public FunctionResult apply(FunctionResult x, FunctionResult y) {
    return ComplexOps.multiply(x, y);
  }
}
