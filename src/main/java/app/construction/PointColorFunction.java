package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * pointcolor([r, g, b]): points are drawn in this colour from now on.
 */
public class PointColorFunction extends StyleSetter {

  public PointColorFunction(CindyScriptCompiler compiler) {
    super(compiler, 14);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setPointColor((ComplexMatrix) value);
  }
}
