package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * hermitianproduct(a, b), hermiteanproduct(a, b): the sum of a_i times the conjugate of b_i
 * over two vectors of the same length. Anything else reports an error.
 */
public class HermitianProductFunction extends CindyFunction {

  public HermitianProductFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (argumentsUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult a = resolveArg(args[0]);
    FunctionResult b = resolveArg(args[1]);
    if (a.getType() == 14 && b.getType() == 14) {
      FunctionResult result = ComplexMatrix.dotProduct((ComplexMatrix) a, (ComplexMatrix) b);
      if (!result.isUndefined()) {
        return result;
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
