package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * alpha(a): what is drawn from now on has the opacity a, 0 to 1.
 */
public class AlphaFunction extends StyleSetter {

  public AlphaFunction(CindyScriptCompiler compiler) {
    super(compiler, 2);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setAlpha(((Complex) value).real);
  }
}
