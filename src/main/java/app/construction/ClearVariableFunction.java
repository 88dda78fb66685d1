/*
 * Runs clear(x) by setting that variable to the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * clear(x): makes the variable undefined.
 */
public class ClearVariableFunction extends CindyFunction {

  public ClearVariableFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    // Any argument but a bare variable gives a type warning and changes nothing.
    if (!(args[0] instanceof Variable)) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ((Variable) args[0]).setValue(EmptyValue.INSTANCE);
    return EmptyValue.INSTANCE;
  }
}
