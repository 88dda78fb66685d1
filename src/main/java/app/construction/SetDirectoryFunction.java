package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * setdirectory(name): the directory in which load and import read relative names; a relative name
 * is taken in the directory set before.
 */
public class SetDirectoryFunction extends CindyFunction {

  public SetDirectoryFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult name = args[0].evaluate();
    if (name.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    LoadFunction.directory = LoadFunction.file(((StringValue) name).value);
    return EmptyValue.INSTANCE;
  }
}
