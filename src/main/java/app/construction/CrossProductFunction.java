package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * cross(u, v): the cross product of two vectors of three numbers; a pair [x, y] counts as
 * [x, y, 1]. The subclasses read the same product as the meet of two lines and the join of two
 * points.
 */
public class CrossProductFunction extends CindyFunction {

  /**
   * The mode of the result: 0 a vector, 1 a point, 2 a line.
   */
  public int mode;

  public CrossProductFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult u = resolveArg(args[0]);
    FunctionResult v = resolveArg(args[1]);
    if (u.getType() != 14 || !((ComplexMatrix) u).hasTwoOrThreeScalars()
        || v.getType() != 14 || !((ComplexMatrix) v).hasTwoOrThreeScalars()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Vec result = new Vec().cross(((ComplexMatrix) u).toVec(), ((ComplexMatrix) v).toVec());
    result.mode = mode;
    return result.toMatrix();
  }
}
