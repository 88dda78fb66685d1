package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * apply(list, expr), apply(list, var, expr): the list of the values of expr, with "#" or the
 * given variable bound to each entry in turn.
 */
public class ApplyCommand extends SelectCommand {

  public ApplyCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void collect(ComplexMatrix result, FunctionResult entry, FunctionResult value) {
    result.add(value);
  }
}
