package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * import(name): runs the file, read like load, as a script and gives its value. A parse error is
 * printed and gives the empty value.
 */
public class ImportFunction extends LoadFunction {

  public ImportFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult text = super.evaluate();
    if (text.getType() != 13) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult result = compiler.parse(((StringValue) text).value, "import").evaluate();
    if (result.getType() == 12) {
      printError(result.format());
      return EmptyValue.INSTANCE;
    }
    return result;
  }
}
