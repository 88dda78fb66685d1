/*
 * Evaluates the argument, and when it is a complex number s it returns s. While the script host is
 * enabled, it also passes the canvas a matrix built from s and one built from s inverted. Any
 * other argument reports an error and yields the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * scale(s): what is drawn from now on is scaled by s about the origin; returns s.
 */
public class ScaleFunction extends CindyFunction {

  /**
   * Both matrices are refilled on every call; applyTransform copies this one into a new matrix
   * before combining it.
   */
  private Matrix transform = new Matrix();

  private Matrix inverseTransform = new Matrix();

  public ScaleFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult p = resolveArg(args[0]);
    if (p.getType() == 2) {
      Complex s = (Complex) p;
      if (((ScriptHost) compiler).enabled) {
        Complex r = new Complex(s).invert();
        transform.set(s.real, s.imag, 0, 0, 0, 0, 0, 0, s.real, s.imag, 0, 0, 0, 0, 0, 0, 1, 0);
        inverseTransform.set(r.real, r.imag, 0, 0, 0, 0, 0, 0, r.real, r.imag, 0, 0, 0, 0, 0, 0,
            1, 0);
        compiler.getCanvas().applyTransform(transform, inverseTransform);
      }
      return s;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
