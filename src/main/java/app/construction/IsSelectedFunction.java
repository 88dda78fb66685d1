package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isselected(v): true for a selected element of the construction.
 */
public class IsSelectedFunction extends ElementPredicate {

  public IsSelectedFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 11 && ((PGElement) value).selected;
  }
}
