package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * hue(x): the fully saturated, bright color of hue x as an RGB list; x runs once around the
 * color circle from 0 to 1 (0 red, 1/6 yellow, 1/3 green, 2/3 blue) and repeats outside.
 */
public class HueFunction extends CindyFunction {

  public HueFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult value = resolveArg(args[0]);
    if (value.getType() == 2) {
      double x = ((Complex) value).real;
      // the position on the circle in sixths
      double h = 6.0 * (x - Math.floor(x));
      ComplexMatrix result = newList();
      result.add(new Complex(Math.max(0.0, Math.min(1.0, Math.abs(h - 3.0) - 1.0))));
      result.add(new Complex(Math.max(0.0, Math.min(1.0, 2.0 - Math.abs(h - 2.0)))));
      result.add(new Complex(Math.max(0.0, Math.min(1.0, 2.0 - Math.abs(h - 4.0)))));
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
