package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * perp(p, l): the line through the point p perpendicular to the line l. As for parallel, the
 * modes tell which argument is the point: one in mode 1 is the point, one in mode 2 the line,
 * and a mode-0 argument takes the other part; two of mode 0 are taken in the order (p, l).
 */
public class PerpendicularFunction extends CindyFunction {

  public PerpendicularFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    FunctionResult y = resolveArg(args[1]);
    if (x.getType() != 14 || !((ComplexMatrix) x).hasTwoOrThreeScalars()
        || y.getType() != 14 || !((ComplexMatrix) y).hasTwoOrThreeScalars()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix xl = (ComplexMatrix) x;
    ComplexMatrix yl = (ComplexMatrix) y;
    // two points or two lines have no perpendicular
    if (xl.mode == yl.mode && xl.mode != 0) {
      return EmptyValue.INSTANCE;
    }
    boolean swap = xl.mode == 2 || yl.mode == 1;
    Vec point = (swap ? yl : xl).toVec();
    Vec line = (swap ? xl : yl).toVec();
    // (a, b, 0) is the direction perpendicular to the line ax + by + c = 0
    Vec result = new Vec(line.xr, line.xi, line.yr, line.yi, 0.0, 0.0).crossWith(point);
    result.mode = 2;
    return result.toMatrix();
  }
}
