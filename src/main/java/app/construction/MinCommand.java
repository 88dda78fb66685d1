package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * min(list), min(list, expr), min(list, var, expr): like max, keeping the smallest value.
 */
public class MinCommand extends MaxCommand {

  public MinCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult combine(FunctionResult a, FunctionResult b) {
    return ValueUtils.lessThan(b, a) ? b : a;
  }
}
