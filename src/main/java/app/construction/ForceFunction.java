package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

/**
 * force(m): the force on the mass m in the next step, [x, y]. Anything but a mass reports an
 * error.
 */
public class ForceFunction extends CindyFunction {

  public ForceFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    if (e.getType() != 11 || !(((PGElement) e).getAnimator() instanceof Mass)) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Mass m = (Mass) ((PGElement) e).getAnimator();
    // scripts see y pointing up, the simulation down
    return new Vec2().assign(m.fx, 0, -m.fy, 0).toValue();
  }
}
