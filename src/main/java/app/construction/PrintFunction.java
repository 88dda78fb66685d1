package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class PrintFunction extends CindyFunction {

  public PrintFunction(CindyScriptCompiler t2) {
    super(t2);
  }

  /**
   * The context must be a ConsoleCompiler. Nothing is printed unless its output is enabled, and
   * numbers use the context's number format.
   */
  public FunctionResult evaluate() {
    if (((ConsoleCompiler) context).outputEnabled) {
      if (args[0].isUndefined())
        context.getConsole().print("___");

      context.getConsole().print(evaluateArgument(args[0]).format(context.getSettings().numberFormat));
    }
    return EmptyValue.INSTANCE;
  }
  
  

}
