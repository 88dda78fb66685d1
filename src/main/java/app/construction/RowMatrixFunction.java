package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * rowmatrix(v): the 1 x n matrix with the vector v as its row.
 */
public class RowMatrixFunction extends CindyFunction {

  public RowMatrixFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix v = args[0].evaluate().getList();
    if (v == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return v.wrapInList();
  }
}
