package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isgeometric(v): true for an element of the construction.
 */
public class IsGeometricFunction extends ElementPredicate {

  public IsGeometricFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 11;
  }
}
