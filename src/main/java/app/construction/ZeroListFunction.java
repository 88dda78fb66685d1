/*
 * Builds a list of complex zeros whose length is the truncated real part of the argument, so 3.7
 * gives 3 zeros. A count below 1 gives EmptyValue, and a non-type-2 argument reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ZeroListFunction extends CindyFunction {

  public ZeroListFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult p = args[0].evaluate();
    if (p.getType() == 2) {
      Complex n = (Complex) p;
      ComplexMatrix zeros = newList();
      int count = (int) n.getReal();
      if (count < 1) return EmptyValue.INSTANCE;
      for (int i = 1; i <= count; i++) { 
        Complex zero = new Complex(0.0);
        zeros.add(zero);
      }
      return zeros;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

}
