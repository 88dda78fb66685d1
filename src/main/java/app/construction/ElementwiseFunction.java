package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of the functions that act on a number and on every number of a (nested) list, such as
 * round: the subclass gives the result. A value that is neither reports an error.
 */
public abstract class ElementwiseFunction extends CindyFunction {

  public ElementwiseFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract FunctionResult apply(FunctionResult value);

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult result = apply(resolveArg(args[0]));
    if (result.isUndefined()) {
      reportError();
    }
    return result;
  }
}
