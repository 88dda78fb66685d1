/*
 * Returns EmptyValue for an undefined argument. A type 2 value gives a new Complex with the
 * imaginary sign flipped, so 3+4i becomes 3−4i. A type 14 value gives a deep copy conjugated,
 * leaving the argument unchanged. Any other type reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class NegateFunction extends CindyFunction {

  public NegateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {

    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    FunctionResult x = resolveArg(args[0]);
    if (x.getType() == 2) {
      Complex xx = newComplex();
      xx.assign(((Complex) x).real, -((Complex) x).imag);

      return xx;
    }
    if (x.getType() == 14) {
      ComplexMatrix y = (ComplexMatrix) x.deepCopy();
      y.conjugate();
      return y;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

}
