package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Base of red, green and blue: the real part clamped to [0, 1] in the subclass's channel of an
 * RGB list, zero in the others. Example: red(1.7) gives [1,0,0]. Values other than type 2 report
 * an error.
 */
public abstract class ColorComponentFunction extends CindyFunction {

  private int channel;

  public ColorComponentFunction(CindyScriptCompiler compiler, int channel) {
    super(compiler);
    this.channel = channel;
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult value = resolveArg(args[0]);
    if (value.getType() == 2) {
      ComplexMatrix result = newList();
      double x = Math.max(0.0, Math.min(1.0, ((Complex) value).real));
      for (int i = 0; i < 3; i++) {
        result.add(new Complex(i == channel ? x : 0.0));
      }
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
