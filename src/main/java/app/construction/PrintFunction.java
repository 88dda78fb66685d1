package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class PrintFunction extends CindyFunction {

  public PrintFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * The context must be a ScriptHost. Nothing is printed unless its output is enabled, and
   * numbers use the context's number format.
   */
  public FunctionResult evaluate() {
    if (((ScriptHost) compiler).enabled) {
      if (args[0].isUndefined())
        compiler.getConsole().print("___");
      else
      compiler.getConsole().print(resolveArg(args[0]).format(compiler.getDispatcher().displayFormat));
    }
    return EmptyValue.INSTANCE;
  }
  
  

}
