package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * linearsolve(a, b): the x with a x = b, for a vector or a matrix b.
 */
public class LinearSolveFunction extends CindyFunction {

  public LinearSolveFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix a = args[0].evaluate().getList();
    ComplexMatrix b = args[1].evaluate().getList();
    FunctionResult x = a == null || b == null ? EmptyValue.INSTANCE : a.solve(b);
    if (x.isUndefined()) {
      reportError();
    }
    return x;
  }
}
