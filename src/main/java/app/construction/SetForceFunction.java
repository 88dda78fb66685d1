package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * setforce(m, [x, y]): the force on the mass m in the next step becomes the given one.
 */
public class SetForceFunction extends AddForceFunction {

  public SetForceFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(Mass m, double fx, double fy) {
    m.fx = fx;
    m.fy = fy;
  }
}
