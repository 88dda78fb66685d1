/*
 * Fills result with the complex inverse cosine through one square root and one logarithm.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * arccos(z) = -i log(z + i sqrt(1 - z^2)), the principal value.
 */
public class ArccosFunction extends UnaryComplexFunction {

  public ArccosFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    Complex w = new Complex(1.0).subtract(new Complex(z).multiply(z)).sqrt();
    // Reuses w to hold z + i w, since i times (p, q) is (-q, p).
    result.log(w.assign(z.real - w.imag, z.imag + w.real));
    result.assign(result.imag, -result.real);
  }
}
