/*
 * Stops the construction's animation through the compiler's dispatcher and always returns the
 * empty value, so only its side effect matters.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * stopanimation(): stops the animation of the construction.
 */
public class StopAnimationFunction extends CindyFunction {

  public StopAnimationFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    compiler.getDispatcher().animation.stop();
    return EmptyValue.INSTANCE;
  }
}
