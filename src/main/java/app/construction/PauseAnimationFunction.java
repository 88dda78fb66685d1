package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * pauseanimation(): holds the running animation of the construction.
 */
public class PauseAnimationFunction extends CindyFunction {

  public PauseAnimationFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    compiler.getDispatcher().animation.pause();
    return EmptyValue.INSTANCE;
  }
}
