package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * parse(s): parses the string as a script and gives its value. A parse error is printed and gives
 * the empty value.
 */
public class ParseFunction extends CindyFunction {

  public ParseFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult text = args[0].evaluate();
    if (text.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    FunctionResult result = compiler.parse(((StringValue) text).value, "parse").evaluate();
    if (result.getType() == 12) {
      printError(result.format());
      return EmptyValue.INSTANCE;
    }
    return result;
  }
}
