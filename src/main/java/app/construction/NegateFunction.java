package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class NegateFunction extends CindyFunction {

  public NegateFunction(CindyScriptCompiler t2) {
    super(t2);
  }

  /**
   * Type 2 values are handled as Complex and type 14 as ComplexMatrix. Both are conjugated by
   * flipping the sign of the imaginary part.
   */
  public FunctionResult evaluate() {

    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    FunctionResult x = evaluateArgument(args[0]);
    if (x.getType() == 2) {
      Complex xx = obtainComplex();
      xx.set(((Complex) x).re, -((Complex) x).im);

      return xx;
    }
    if (x.getType() == 14) {
      // Works on a copy, so the argument's matrix is left unchanged.
      ComplexMatrix y = (ComplexMatrix) x.copy();
      y.conjugate();
      return y;
    }
    typeMismatch();
    return EmptyValue.INSTANCE;
  }

}
