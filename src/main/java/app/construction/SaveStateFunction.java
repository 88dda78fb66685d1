package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * gsave(): saves the drawing state - colours, sizes, opacity and basis - for grestore.
 */
public class SaveStateFunction extends CindyFunction {

  public SaveStateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (((ScriptHost) compiler).enabled) {
      compiler.getCanvas().push();
    }
    return EmptyValue.INSTANCE;
  }
}
