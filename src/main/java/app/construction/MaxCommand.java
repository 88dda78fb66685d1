package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * max(list), max(list, expr), max(list, var, expr): like sum, keeping the largest value in the
 * order of ValueUtils.lessThan; an empty list gives the empty value.
 */
public class MaxCommand extends SumCommand {

  public MaxCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult combine(FunctionResult a, FunctionResult b) {
    return ValueUtils.lessThan(a, b) ? b : a;
  }

  public FunctionResult empty() {
    return EmptyValue.INSTANCE;
  }
}
