package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * red(x): the color [x,0,0], x clamped to [0, 1].
 */
public class RedFunction extends ColorComponentFunction {

  public RedFunction(CindyScriptCompiler compiler) {
    super(compiler, 0);
  }
}
