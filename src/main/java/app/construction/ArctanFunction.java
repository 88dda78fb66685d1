/*
 * Builds result from two logarithms, then scales it by i/2.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * arctan(z) = i/2 (log(1 - iz) - log(1 + iz)), the principal value.
 */
public class ArctanFunction extends UnaryComplexFunction {

  public ArctanFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    // These are 1 - iz and 1 + iz, written out part by part.
    result.log(new Complex(1.0 + z.imag, -z.real))
        .subtract(new Complex().log(new Complex(1.0 - z.imag, z.real)));
    // i/2 times (a, b) is (-b/2, a/2).
    result.assign(-result.imag / 2.0, result.real / 2.0);
  }
}
