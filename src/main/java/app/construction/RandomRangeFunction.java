package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * random(x): x times a uniform random number in [0, 1), so a real x gives a number between 0
 * and x.
 */
public class RandomRangeFunction extends CindyFunction {

  public RandomRangeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult x = resolveArg(args[0]);
    if (x.getType() == 2) {
      Complex result = newComplex();
      return result.assign((Complex) x).scale(ValueUtils.random.nextDouble());
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
