package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ZeroListFunction extends CindyFunction {

  public ZeroListFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * The real part is truncated to a count, so 3.7 yields three zeros. A count below 1 gives an
   * empty value, not an empty list.
   */
  public FunctionResult evaluate() {
    FunctionResult p = args[0].evaluate();
    if (p.getType() == 2) {
      Complex ptr = (Complex) p;
      ComplexMatrix fl = newList();
      int s = (int) ptr.getReal();
      if (s < 1) return EmptyValue.INSTANCE;
      for (int i = 1; i <= s; i++) { 
        Complex fds = new Complex(0.0);
        fl.add(fds);
      }
      return fl;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

}
