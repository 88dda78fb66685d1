package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * linesize(s): lines are drawn s pixels wide from now on.
 */
public class LineSizeFunction extends StyleSetter {

  public LineSizeFunction(CindyScriptCompiler compiler) {
    super(compiler, 2);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setLineSize(((Complex) value).real);
  }
}
