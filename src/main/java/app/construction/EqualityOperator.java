/*
 * Resolves both operands through resolveArg, hands them to the subclass's test and wraps the
 * boolean answer in a new flag value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of ==, != and =:=, which compare values of any kind.
 */
public abstract class EqualityOperator extends CindyFunction {

  public EqualityOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract boolean test(FunctionResult a, FunctionResult b);

  public FunctionResult evaluate() {
    FlagValue f = newBooleanValue();
    f.setValue(test(resolveArg(args[0]), resolveArg(args[1])));
    return f;
  }
}
