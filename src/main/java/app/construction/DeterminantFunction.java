package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class DeterminantFunction extends CindyFunction {

  public DeterminantFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {

    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    FunctionResult p1 = args[0].evaluate();

    // The argument is taken through getList. Anything that is not a list reports an error and
    // returns empty.
    FunctionResult matrix1 = p1.getList();

    if (matrix1 == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return ((ComplexMatrix) matrix1).diagonalProduct();
  }
}
