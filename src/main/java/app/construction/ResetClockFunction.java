package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * resetclock(): starts the clock of seconds at zero again.
 */
public class ResetClockFunction extends CindyFunction {

  public ResetClockFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    SecondsFunction.start = System.currentTimeMillis();
    return EmptyValue.INSTANCE;
  }
}
