/*
 * Returns a pair of the list's size and its uniform row length, or reports an error and gives the
 * empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * matrixrowcolumn(m): [rows, columns] of a matrix.
 */
public class MatrixSizeFunction extends CindyFunction {

  public MatrixSizeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    // A missing list also maps to -1, so the single check below covers it and uniformRowLength
    // giving -1.
    int cols = m == null ? -1 : m.uniformRowLength();
    if (cols == -1) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return ComplexMatrix.pairOf(m.size(), cols);
  }
}
