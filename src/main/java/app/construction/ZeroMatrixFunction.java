package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * zeromatrix(n, m): n rows of m zeros. The counts are truncated like in zerovector; a count below
 * 1 gives the empty value.
 */
public class ZeroMatrixFunction extends CindyFunction {

  public ZeroMatrixFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult n = resolveArg(args[0]);
    FunctionResult m = resolveArg(args[1]);
    if (n.getType() == 2 && m.getType() == 2) {
      int rows = (int) ((Complex) n).real;
      int cols = (int) ((Complex) m).real;
      if (rows < 1 || cols < 1) {
        return EmptyValue.INSTANCE;
      }
      ComplexMatrix result = newList();
      for (int i = 0; i < rows; i++) {
        ComplexMatrix row = new ComplexMatrix();
        for (int j = 0; j < cols; j++) {
          row.add(new Complex(0.0));
        }
        result.add(row);
      }
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
