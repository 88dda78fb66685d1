package app.construction;

import de.telnetec.animations.Spring;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isspring(v): true for an element that is a spring of the simulation.
 */
public class IsSpringFunction extends ElementPredicate {

  public IsSpringFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 11 && ((PGElement) value).getAnimator() instanceof Spring;
  }
}
