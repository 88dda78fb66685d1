/*
 * Complex tangent: apply puts sin(z) into result, then divides it by cos(z), computed in a
 * separate temporary Complex.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * tan(z) = sin(z) / cos(z).
 */
public class TanFunction extends UnaryComplexFunction {

  public TanFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.setSin(z).divide(new Complex().setCos(z));
  }
}
