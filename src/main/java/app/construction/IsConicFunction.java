package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isconic(v): true for a conic of the construction, a circle too.
 */
public class IsConicFunction extends ElementPredicate {

  public IsConicFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value instanceof Conic;
  }
}
