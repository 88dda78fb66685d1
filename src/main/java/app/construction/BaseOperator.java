package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of the arithmetic operators: both arguments are evaluated and combined by apply.
 */
public abstract class BaseOperator extends CindyFunction {

  public BaseOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract FunctionResult apply(FunctionResult a, FunctionResult b);

  /**
   * Values that apply cannot combine give a type warning.
   */
  public FunctionResult evaluate() {
    FunctionResult result = apply(resolveArg(args[0]), resolveArg(args[1]));
    if (result.isUndefined()) {
      reportError();
    }
    return result;
  }
}
