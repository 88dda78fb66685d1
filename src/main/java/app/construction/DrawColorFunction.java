package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * color([r, g, b]): points, lines and texts are drawn in this colour from now on.
 */
public class DrawColorFunction extends StyleSetter {

  public DrawColorFunction(CindyScriptCompiler compiler) {
    super(compiler, 14);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setColor((ComplexMatrix) value);
  }
}
