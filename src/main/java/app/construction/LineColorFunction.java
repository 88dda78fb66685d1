package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * linecolor([r, g, b]): lines are drawn in this colour from now on.
 */
public class LineColorFunction extends StyleSetter {

  public LineColorFunction(CindyScriptCompiler compiler) {
    super(compiler, 14);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setLineColor((ComplexMatrix) value);
  }
}
