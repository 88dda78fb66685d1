package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * arctan2(x, y): the angle of the vector (x, y), in (-pi, pi] for real x and y. Complex x and y
 * give -i log((x + iy) / sqrt(x^2 + y^2)).
 */
public class Arctan2Function extends CindyFunction {

  public Arctan2Function(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (argumentsUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult a = resolveArg(args[0]);
    FunctionResult b = resolveArg(args[1]);
    if (a.getType() == 2 && b.getType() == 2) {
      Complex x = (Complex) a;
      Complex y = (Complex) b;
      Complex result = newComplex();
      if (x.isReal() && y.isReal()) {
        return result.assign(Math.atan2(y.real, x.real));
      }
      Complex r = new Complex(x).multiply(x).add(new Complex(y).multiply(y)).sqrt();
      result.log(new Complex(x.real - y.imag, x.imag + y.real).divide(r));
      return result.assign(result.imag, -result.real);
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
