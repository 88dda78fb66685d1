/*
 * Plugs Complex.exp into UnaryComplexFunction: apply writes the exponential of z into the result
 * number it is handed.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * exp(z).
 */
public class ExpFunction extends UnaryComplexFunction {

  public ExpFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.exp(z);
  }
}
