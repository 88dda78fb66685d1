package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * map(a, a', b, b', ...): the matrix of the projective map that takes each point a to a', for one
 * to four pairs of points: one pair gives a translation, two a similarity, three an affine map,
 * four a projective map. As for linereflect, the matrix acts on a point p as p * matrix.
 */
public class ProjectiveMapFunction extends CindyFunction {

  public ProjectiveMapFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vec[] p = new Vec[args.length];
    for (int i = 0; i < args.length; i++) {
      FunctionResult v = resolveArg(args[i]);
      if (v.getType() != 14 || !((ComplexMatrix) v).hasTwoOrThreeScalars()) {
        reportError();
        return EmptyValue.INSTANCE;
      }
      p[i] = ((ComplexMatrix) v).toVec();
    }
    if (p.length == 2) {
      return ProjectiveTransforms.fromTwoPoints(p[0], p[1]).toValue();
    }
    if (p.length == 4) {
      return ProjectiveTransforms.fromFourPoints(p[0], p[1], p[2], p[3]).toValue();
    }
    if (p.length == 6) {
      return ProjectiveTransforms.fromSixPoints(p[0], p[1], p[2], p[3], p[4], p[5]).toValue();
    }
    return ProjectiveTransforms.fromEightPoints(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7])
        .toValue();
  }
}
