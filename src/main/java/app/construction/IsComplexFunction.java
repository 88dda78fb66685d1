/*
 * Sets the flag only when the value's type code is 2, so lists and strings give false.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * iscomplex(v): true for any number.
 */
public class IsComplexFunction extends PredicateFunction {

  public IsComplexFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 2;
  }
}
