/*
 * Principal square root for the script: apply stores setSqrt(z) in the result object passed in
 * instead of making a new Complex.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * sqrt(z), the principal square root.
 */
public class SqrtFunction extends UnaryComplexFunction {

  public SqrtFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Complex result, Complex z) {
    result.setSqrt(z);
  }
}
