package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

/**
 * addforce(m, [x, y]): adds the force to that of the mass m in the next step. Anything but a mass
 * and a pair reports an error.
 */
public class AddForceFunction extends CindyFunction {

  public AddForceFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    FunctionResult f = resolveArg(args[1]);
    if (e.getType() != 11 || !(((PGElement) e).getAnimator() instanceof Mass)
        || f.getType() != 14 || !((ComplexMatrix) f).isPair()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Vec2 v = ((ComplexMatrix) f).toVec2();
    // scripts see y pointing up, the simulation down
    apply((Mass) ((PGElement) e).getAnimator(), v.xr, -v.yr);
    return EmptyValue.INSTANCE;
  }

  public void apply(Mass m, double fx, double fy) {
    m.fx += fx;
    m.fy += fy;
  }
}
