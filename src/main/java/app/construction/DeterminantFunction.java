package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class DeterminantFunction extends CindyFunction {

  public DeterminantFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {

    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    FunctionResult arg = args[0].evaluate();

    // The argument is taken through getList. Anything that is not a list reports an error and
    // returns empty.
    ComplexMatrix matrix = arg.getList();

    if (matrix == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return matrix.diagonalProduct();
  }
}
