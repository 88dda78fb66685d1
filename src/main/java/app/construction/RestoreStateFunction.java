package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * grestore(): returns to the drawing state the matching gsave saved.
 */
public class RestoreStateFunction extends CindyFunction {

  public RestoreStateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (((ScriptHost) compiler).enabled) {
      compiler.getCanvas().pop();
    }
    return EmptyValue.INSTANCE;
  }
}
