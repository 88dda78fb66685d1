package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * log(z), the principal natural logarithm.
 */
public class LogFunction extends UnaryComplexFunction {

  public LogFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Hands z to Complex.log, which writes the logarithm into the result passed in instead of making
   * a new number.
   */
  public void apply(Complex result, Complex z) {
    result.log(z);
  }
}
