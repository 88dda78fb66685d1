package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * blue(x): the color [0,0,x], x clamped to [0, 1].
 */
public class BlueFunction extends ColorComponentFunction {

  public BlueFunction(CindyScriptCompiler compiler) {
    super(compiler, 2);
  }
}
