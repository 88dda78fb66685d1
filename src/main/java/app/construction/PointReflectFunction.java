package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * pointreflect(p): the matrix of the reflection in the point p, as linereflect gives that in a
 * line.
 */
public class PointReflectFunction extends CindyFunction {

  public PointReflectFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult v = resolveArg(args[0]);
    if (v.getType() != 14 || !((ComplexMatrix) v).hasTwoOrThreeScalars()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return ProjectiveTransforms.fromPointMirrored(((ComplexMatrix) v).toVec()).toValue();
  }
}
