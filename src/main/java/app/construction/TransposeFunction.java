/*
 * Evaluates the argument, takes it as a list and returns its transpose; it reports an error and
 * gives the empty value when either step yields null.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * transpose(m): the transposed matrix.
 */
public class TransposeFunction extends CindyFunction {

  public TransposeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    ComplexMatrix result = m == null ? null : m.transpose();
    if (result == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return result;
  }
}
