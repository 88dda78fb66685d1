package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * issun(v): true for an element that is a sun of the simulation. The simulation has masses,
 * springs and a floor but no suns, so it is false.
 */
public class IsSunFunction extends ElementPredicate {

  public IsSunFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = false;
  }
}
