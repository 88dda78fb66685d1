package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of the tests isxxx(v): the subclass sets the flag for the argument's value.
 */
public abstract class PredicateFunction extends CindyFunction {

  public PredicateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract void apply(FlagValue flag, FunctionResult value);

  public FunctionResult evaluate() {
    FunctionResult v = resolveArg(args[0]);
    FlagValue flag = newBooleanValue();
    apply(flag, v);
    return flag;
  }
}
