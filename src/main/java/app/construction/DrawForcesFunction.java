package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

import java.util.Vector;

/**
 * drawforces() draws the force on each mass of the simulation, drawforces(m) that on the mass m:
 * a segment from the mass to where the force alone would carry it from rest in a second. Anything
 * but a mass reports an error.
 */
public class DrawForcesFunction extends CindyFunction {

  public DrawForcesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vector masses = compiler.getDispatcher().simulation.slots[5];
    if (args.length == 1) {
      FunctionResult e = args[0].evaluate();
      if (e.getType() != 11 || !(((PGElement) e).getAnimator() instanceof Mass)) {
        reportError();
        return EmptyValue.INSTANCE;
      }
      masses = new Vector();
      masses.addElement(((PGElement) e).getAnimator());
    }
    if (((ScriptHost) compiler).enabled) {
      // a second is FPS steps; from rest a mass goes half the force times its square
      double t = Animation.FPS * Animation.FPS / 2;
      for (int i = 0; i < masses.size(); i++) {
        Mass m = (Mass) masses.elementAt(i);
        // scripts see y pointing up, the simulation down
        Vec a = new Vec(m.point.position.xr, -m.point.position.yr, 1);
        compiler.getCanvas().drawSegment(a, new Vec(a.xr + m.fx * t, a.yr - m.fy * t, 1), false);
      }
    }
    return EmptyValue.INSTANCE;
  }
}
