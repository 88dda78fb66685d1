/*
 * Evaluates its one argument as a list and returns the inverse of that matrix.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * inverse(m): the inverse of a square matrix of numbers.
 */
public class InverseFunction extends CindyFunction {

  public InverseFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    ComplexMatrix result = m == null ? null : m.inverse();
    // A null list or a null inverse reports an error and gives the empty value.
    if (result == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return result;
  }
}
