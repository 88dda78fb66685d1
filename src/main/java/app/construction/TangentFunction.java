package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * tangent(f, x): the tangent of the graph of f (in its running variable #) at x, as the line
 * [m, -1, f(x) - m*x] with the slope m of d(f, x).
 */
public class TangentFunction extends DerivativeFunction {

  public TangentFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult result(Complex x, Complex slope) {
    Complex y = valueAt(x.real, x.imag);
    if (y == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix line = newList();
    line.add(slope);
    line.add(new Complex(-1.0));
    line.add(y.subtract(new Complex(x).multiply(slope)));
    // a line, not a point
    line.mode = 2;
    return line;
  }
}
