/*
 * Passes a list argument through unchanged, recording it on the compiler's canvas while the script
 * host is enabled. Any other value reports an error and gives an empty result.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

public class TrackingFunction extends CindyFunction {
  public de.telnetec.math.Vec result = new Vec();

  public TrackingFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    // An undefined argument gives an empty result without reporting an error.
    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;
    FunctionResult fr = args[0].evaluate();
    if (fr.getType() == 14) {

      // The compiler is cast to `ScriptHost` to read its `enabled` flag, so recording is skipped
      // while the host is disabled.
      if (((ScriptHost) compiler).enabled) {
        compiler.getCanvas().record((ComplexMatrix) fr);
      }
      return fr;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

}
