/*
 * Evaluates its one argument as a list and returns that matrix's adjugate, or reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * adj(m): the adjugate of a square matrix of numbers.
 */
public class AdjugateFunction extends CindyFunction {

  public AdjugateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    // A null list and a null adjugate both lead to the same error branch below.
    ComplexMatrix result = m == null ? null : m.adjugate();
    if (result == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return result;
  }
}
