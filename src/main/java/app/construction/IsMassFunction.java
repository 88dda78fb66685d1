package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * ismass(v): true for an element that is a mass of the simulation.
 */
public class IsMassFunction extends ElementPredicate {

  public IsMassFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 11 && ((PGElement) value).getAnimator() instanceof Mass;
  }
}
