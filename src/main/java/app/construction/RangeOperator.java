package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * a..b: the list a, a+1, ... up to b; empty if b is below a.
 */
public class RangeOperator extends CindyFunction {

  public RangeOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult a = resolveArg(args[0]);
    FunctionResult b = resolveArg(args[1]);
    if (a.getType() != 2 || b.getType() != 2) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix list = newList();
    double end = ((Complex) b).real;
    for (double x = ((Complex) a).real; x <= end && !checkAborted(); x++) {
      list.add(new Complex(x));
    }
    return list;
  }
}
