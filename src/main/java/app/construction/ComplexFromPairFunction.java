package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * complex([x, y]) = x + i*y, the inverse of gauss. Anything but a pair of numbers reports an
 * error.
 */
public class ComplexFromPairFunction extends CindyFunction {

  public ComplexFromPairFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult v = resolveArg(args[0]);
    if (v.getType() == 14 && ((ComplexMatrix) v).isPair()) {
      Complex x = (Complex) ((ComplexMatrix) v).get(0);
      Complex y = (Complex) ((ComplexMatrix) v).get(1);
      Complex result = newComplex();
      return result.assign(x.real - y.imag, x.imag + y.real);
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
