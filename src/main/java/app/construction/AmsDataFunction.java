package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

import java.util.Vector;

/**
 * amsdata(): the state of the simulation's masses, for each [x, y, vx, vy], its place and its
 * velocity.
 */
public class AmsDataFunction extends CindyFunction {

  public AmsDataFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix list = newList();
    Vector masses = compiler.getDispatcher().simulation.slots[5];
    for (int i = 0; i < masses.size(); i++) {
      Mass m = (Mass) masses.elementAt(i);
      ComplexMatrix data = new ComplexMatrix();
      // scripts see y pointing up, the simulation down
      data.add(new Complex(m.point.position.xr));
      data.add(new Complex(-m.point.position.yr));
      data.add(new Complex(m.vx));
      data.add(new Complex(-m.vy));
      list.add(data);
    }
    return list;
  }
}
