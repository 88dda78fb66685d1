package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * trigger(cond, body): evaluates the body when the condition has turned from false to true since
 * the last evaluation, and gives its value; otherwise the empty value.
 */
public class TriggerFunction extends CindyFunction {

  private boolean last;

  public TriggerFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult condition = args[0].evaluate();
    if (condition.getType() != 1) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    boolean before = last;
    last = ((FlagValue) condition).isTrue();
    return last && !before ? args[1].evaluate() : EmptyValue.INSTANCE;
  }
}
