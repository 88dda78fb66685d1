package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * textcolor([r, g, b]): texts are written in this colour from now on.
 */
public class TextColorFunction extends StyleSetter {

  public TextColorFunction(CindyScriptCompiler compiler) {
    super(compiler, 14);
  }

  public void apply(ScriptCanvas canvas, FunctionResult value) {
    canvas.setTextColor((ComplexMatrix) value);
  }
}
