/*
 * Sets the flag from the value's own isUndefined, so each value type decides; a Line, for example,
 * counts zero coordinates as undefined.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isundefined(v): true for the undefined value.
 */
public class IsUndefinedFunction extends PredicateFunction {

  public IsUndefinedFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.isUndefined();
  }
}
