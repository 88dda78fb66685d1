package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * isodd(v): true for a real odd integer; (z - 1) / 2 equals its floor. Non-numbers are false.
 */
public class IsOddFunction extends PredicateFunction {

  public IsOddFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 2 && ((Complex) value).isReal()
        && Math.floor((((Complex) value).real - 1) / 2) == (((Complex) value).real - 1) / 2;
  }
}
