package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * if(cond, a, b): the value of a if the condition is true, else of b. Only the chosen branch is
 * evaluated.
 */
public class IfElseFunction extends CindyFunction {

  public IfElseFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (checkAborted()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult condition = args[0].evaluate();
    if (condition.getType() == 1) {
      return ((FlagValue) condition).isTrue() ? args[1].evaluate() : args[2].evaluate();
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
