/*
 * Returns the row of the first argument's list chosen by the second argument's number, or reports
 * an error and gives the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * row(m, i): the i-th row of a matrix, counted from 1.
 */
public class MatrixRowFunction extends CindyFunction {

  public MatrixRowFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    FunctionResult i = resolveArg(args[1]);
    if (m != null && i.getType() == 2) {
      // The cast drops the imaginary part and truncates, so 2.7 selects row 2.
      return m.getRow((int) ((Complex) i).real);
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
