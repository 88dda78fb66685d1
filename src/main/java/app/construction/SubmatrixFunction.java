/*
 * Script function giving a matrix minor: it drops the chosen row and column through
 * ComplexMatrix.minor and reports an error otherwise.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * submatrix(m, i, j): the matrix without row i and column j, counted from 1.
 */
public class SubmatrixFunction extends CindyFunction {

  public SubmatrixFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    FunctionResult i = resolveArg(args[1]);
    FunctionResult j = resolveArg(args[2]);
    if (m != null && i.getType() == 2 && j.getType() == 2) {
      // The real parts are truncated, so 2.7 selects row 2; a null from minor falls through to the
      // error below.
      ComplexMatrix result = m.minor((int) ((Complex) i).real, (int) ((Complex) j).real);
      if (result != null) {
        return result;
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
