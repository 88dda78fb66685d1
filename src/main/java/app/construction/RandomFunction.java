/*
 * Draws one double from the shared generator and returns it in a new complex value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * random(): a uniform random number in [0, 1).
 */
public class RandomFunction extends CindyFunction {

  public RandomFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Complex result = newComplex();
    // This is the same generator that randombool and randominteger use.
    result.assign(ValueUtils.random.nextDouble());
    return result;
  }
}
