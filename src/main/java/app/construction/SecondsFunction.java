package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * seconds(): the seconds since the last resetclock, or since the script language was loaded.
 */
public class SecondsFunction extends CindyFunction {

  /**
   * When the clock was started, in milliseconds.
   */
  public static long start = System.currentTimeMillis();

  public SecondsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Complex result = newComplex();
    result.assign((System.currentTimeMillis() - start) / 1000.0);
    return result;
  }
}
