package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * green(x): the color [0,x,0], x clamped to [0, 1].
 */
public class GreenFunction extends ColorComponentFunction {

  public GreenFunction(CindyScriptCompiler compiler) {
    super(compiler, 1);
  }
}
