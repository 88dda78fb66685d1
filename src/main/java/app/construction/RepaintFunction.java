package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * repaint(): clears all that scripts have drawn, back to the default drawing state, and redraws
 * all views.
 */
public class RepaintFunction extends CindyFunction {

  public RepaintFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (((ScriptHost) compiler).enabled) {
      compiler.getCanvas().clear();
      Vector ports = compiler.getDispatcher().ports;
      for (int i = 0; i < ports.size(); i++) {
        ((DrawContext) ports.elementAt(i)).repaint();
      }
    }
    return EmptyValue.INSTANCE;
  }
}
