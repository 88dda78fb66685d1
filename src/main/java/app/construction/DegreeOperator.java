package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * x°: the angle x degrees in radians, for a number or a list of numbers.
 */
public class DegreeOperator extends CindyFunction {

  public DegreeOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    if (x.getType() == 2) {
      return newComplex().assign((Complex) x).scale(Math.PI / 180.0);
    }
    if (x.getType() == 14) {
      return ((ComplexMatrix) x.deepCopy()).scaleBy(new Complex(Math.PI / 180.0));
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
