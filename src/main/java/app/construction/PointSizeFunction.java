package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * pointsize(s): points are drawn with radius s pixels from now on.
 */
public class PointSizeFunction extends StyleSetter {

  public PointSizeFunction(CindyScriptCompiler compiler) {
    super(compiler, 2);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setPointSize(((Complex) value).real);
  }
}
