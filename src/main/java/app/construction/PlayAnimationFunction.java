package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * playanimation(): starts the animation of the construction, or lets a paused one go on.
 */
public class PlayAnimationFunction extends CindyFunction {

  public PlayAnimationFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    compiler.getDispatcher().animation.start();
    return EmptyValue.INSTANCE;
  }
}
