package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * d(f, x): the derivative of the expression f in its running variable # at x, by the central
 * difference (f(x + h) - f(x - h)) / 2h. f must give numbers near x, x must be a number.
 */
public class DerivativeFunction extends CindyFunction {

  /**
   * The step h.
   */
  public static final double STEP = 1e-5;

  public DerivativeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (argumentsUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult x = resolveArg(args[1]);
    if (x.getType() == 2) {
      Complex a = valueAt(((Complex) x).real + STEP, ((Complex) x).imag);
      Complex b = valueAt(((Complex) x).real - STEP, ((Complex) x).imag);
      if (a != null && b != null) {
        return result((Complex) x, a.subtract(b).divideBy(2 * STEP));
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

  /**
   * The result for the slope at x: the slope itself.
   */
  public FunctionResult result(Complex x, Complex slope) {
    return newComplex().assign(slope);
  }

  /**
   * f with # bound to re + i*im, or null if that is no number. # keeps its value outside.
   */
  public Complex valueAt(double re, double im) {
    Variable v = ScriptValue.getHashVariable(compiler.variableTable);
    v.save();
    v.setValue(new Complex(re, im));
    FunctionResult y = resolveArg(args[0]);
    v.restore();
    return y.getType() == 2 ? new Complex((Complex) y) : null;
  }
}
