/*
 * Sine for the script: apply writes sin(z) into the result object it is handed, using
 * Complex.setSin.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * sin(z).
 */
public class SinFunction extends UnaryComplexFunction {

  public SinFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.setSin(z);
  }
}
