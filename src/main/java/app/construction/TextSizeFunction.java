package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * textsize(s): texts are written s pixels high from now on.
 */
public class TextSizeFunction extends StyleSetter {

  public TextSizeFunction(CindyScriptCompiler compiler) {
    super(compiler, 2);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setTextSize(((Complex) value).real);
  }
}
