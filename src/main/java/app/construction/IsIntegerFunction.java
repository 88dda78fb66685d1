/*
 * Flags a value of type code 2 that is real and has an integral real part.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * isinteger(v): true for a real number without fractional part.
 */
public class IsIntegerFunction extends PredicateFunction {

  public IsIntegerFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    // The type check comes first, so the casts to Complex run only on such values; 3.0 passes,
    // while 3.5 fails because its floor is 3.
    flag.value = value.getType() == 2 && ((Complex) value).isReal()
        && Math.floor(((Complex) value).real) == ((Complex) value).real;
  }
}
