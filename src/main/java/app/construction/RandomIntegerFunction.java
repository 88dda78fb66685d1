package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * randominteger(n), randomint(n): a random integer between 0 and the real part of n, n left out:
 * 5 gives 0 to 4, -5 gives -4 to 0.
 */
public class RandomIntegerFunction extends CindyFunction {

  public RandomIntegerFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult n = resolveArg(args[0]);
    if (n.getType() == 2) {
      Complex result = newComplex();
      return result.assign((long) (ValueUtils.random.nextDouble() * ((Complex) n).real));
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
