/*
 * Sets the flag only when the value's type code is 13, the code other functions check before
 * casting to StringValue.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isstring(v): true for a string.
 */
public class IsStringFunction extends PredicateFunction {

  public IsStringFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 13;
  }
}
