package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * text(x): the value as a string, numbers in the display format.
 */
public class ToTextFunction extends CindyFunction {

  public ToTextFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    StringValue result = newString();
    result.value = x.format(compiler.getDispatcher().displayFormat);
    return result;
  }
}
