package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * det(u, v, w): the determinant of three vectors of three numbers; a pair [x, y] counts as
 * [x, y, 1].
 */
public class Determinant3Function extends CindyFunction {

  public Determinant3Function(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vec[] v = new Vec[3];
    for (int i = 0; i < 3; i++) {
      FunctionResult x = resolveArg(args[i]);
      if (x.getType() != 14 || !((ComplexMatrix) x).hasTwoOrThreeScalars()) {
        reportError();
        return EmptyValue.INSTANCE;
      }
      v[i] = new Vec(((ComplexMatrix) x).toVec());
    }
    return result(v[0], v[1], v[2]);
  }

  public FunctionResult result(Vec u, Vec v, Vec w) {
    return newComplex().setDeterminant(u, v, w);
  }
}
