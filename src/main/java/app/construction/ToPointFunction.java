package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * point(v): the vector v of three numbers (or [x, y], as [x, y, 1]) read as a point; line(v) in
 * the subclass reads it as a line.
 */
public class ToPointFunction extends CindyFunction {

  /**
   * The mode given to the result: 1 a point, 2 a line.
   */
  public int mode = 1;

  public ToPointFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult v = resolveArg(args[0]);
    if (v.getType() != 14 || !((ComplexMatrix) v).hasTwoOrThreeScalars()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Vec result = new Vec(((ComplexMatrix) v).toVec());
    result.mode = mode;
    return result.toMatrix();
  }
}
