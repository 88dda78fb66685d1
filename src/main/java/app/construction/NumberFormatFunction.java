package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * format(x, n): the value as a string with its numbers written with at most n decimals.
 */
public class NumberFormatFunction extends CindyFunction {

  public NumberFormatFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    FunctionResult n = resolveArg(args[1]);
    if (x.isUndefined() || n.getType() != 2) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    StringValue result = newString();
    result.value = x.format(new Formatter((int) ((Complex) n).real));
    return result;
  }
}
