package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * eigenvalues(m): the list of the eigenvalues of a square matrix of numbers, in the order of
 * eigenvectors(m).
 */
public class EigenvaluesFunction extends CindyFunction {

  public EigenvaluesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix m = args[0].evaluate().getList();
    // the eigenvalues as a diagonal matrix
    FunctionResult d = m == null ? EmptyValue.INSTANCE : m.getEigenvalues();
    if (d.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    for (int i = 0; i < ((ComplexMatrix) d).size(); i++) {
      result.add(((ComplexMatrix) ((ComplexMatrix) d).get(i)).get(i));
    }
    return result;
  }
}
