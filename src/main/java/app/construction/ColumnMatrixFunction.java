package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * columnmatrix(v): the n x 1 matrix with the vector v as its column.
 */
public class ColumnMatrixFunction extends CindyFunction {

  public ColumnMatrixFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix v = args[0].evaluate().getList();
    if (v == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return v.wrapElementsAsRows();
  }
}
