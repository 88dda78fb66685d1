/*
 * Script function that returns a numeric (type 2) argument as it is. When the compiler, as a
 * ScriptHost, is enabled, the argument's real part is also added to the canvas; other types report
 * an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class RecordFunction extends CindyFunction {

  public RecordFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult res = EmptyValue.INSTANCE;

    FunctionResult numValue = args[0].evaluate();
    if (numValue.getType() == 2) {
      Complex complex = (Complex) numValue;

      if (((ScriptHost) compiler).enabled)
        compiler.getCanvas().addValue(complex.real);
      return complex;
    }
    reportError();
    return res;
  }
}
