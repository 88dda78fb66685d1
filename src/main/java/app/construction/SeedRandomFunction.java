package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * seedrandom(n): seeds the random numbers of every random function with the integer part of n,
 * so the same seed gives the same numbers again.
 */
public class SeedRandomFunction extends CindyFunction {

  public SeedRandomFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult n = resolveArg(args[0]);
    if (n.getType() == 2) {
      ValueUtils.random.setSeed((long) ((Complex) n).real);
      return EmptyValue.INSTANCE;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
