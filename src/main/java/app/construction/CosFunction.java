/*
 * Writes the complex cosine of z into the result object passed in rather than returning a new
 * value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * cos(z).
 */
public class CosFunction extends UnaryComplexFunction {

  public CosFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.setCos(z);
  }
}
