/*
 * Writes the principal inverse sine into result through one logarithm.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * arcsin(z) = -i log(iz + sqrt(1 - z^2)), the principal value.
 */
public class ArcsinFunction extends UnaryComplexFunction {

  public ArcsinFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.log(new Complex(1.0).subtract(new Complex(z).multiply(z)).sqrt()
        .add(new Complex(-z.imag, z.real)));
    // Multiplying by -i maps (a, b) to (b, -a): z = 1 gives log i = i pi/2, hence pi/2.
    result.assign(result.imag, -result.real);
  }
}
