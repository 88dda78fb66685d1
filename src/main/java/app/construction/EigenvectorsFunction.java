package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * eigenvectors(m): the list of the unit eigenvectors of a square matrix of numbers, in the order
 * of eigenvalues(m).
 */
public class EigenvectorsFunction extends CindyFunction {

  public EigenvectorsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    // the eigenvectors as the columns of a matrix
    FunctionResult v = m == null ? EmptyValue.INSTANCE : m.getEigenvectors();
    if (v.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return ((ComplexMatrix) v).transpose();
  }
}
