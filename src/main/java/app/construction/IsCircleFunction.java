package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * iscircle(v): true for a circle of the construction.
 */
public class IsCircleFunction extends ElementPredicate {

  public IsCircleFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value instanceof Circle;
  }
}
