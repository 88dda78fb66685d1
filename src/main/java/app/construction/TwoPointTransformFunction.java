/*
 * Script function that builds a transform from two point arguments through fromTwoPointsRotated.
 * It installs the transform and its inverse on the canvas and returns the first argument.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class TwoPointTransformFunction extends CindyFunction {
  private Matrix scratchTransform = new Matrix();
  private Matrix scratchInverseTransform = new Matrix();

  public TwoPointTransformFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult res = EmptyValue.INSTANCE;

    // evaluate and type-check arguments
    FunctionResult preImage = resolveArg(args[0]);
    FunctionResult imageZero = resolveArg(args[1]);
    // Both arguments must be of type 14 and hold two or three scalars. Otherwise an error is
    // reported, and empty is returned before the canvas is touched.
    if (preImage.getType() != 14
        || !((ComplexMatrix) preImage).hasTwoOrThreeScalars()
        || imageZero.getType() != 14
        || !((ComplexMatrix) imageZero).hasTwoOrThreeScalars()) {
      reportError();
      return res;
    }

    // evaluate
    Matrix transform
        = ProjectiveTransforms.fromTwoPointsRotated(
            ((ComplexMatrix) preImage).toVec(),
            ((ComplexMatrix) imageZero).toVec());
    Matrix inverseTransform = new Matrix();

    inverseTransform.assign( transform).invert().normalize();

    compiler.getCanvas().applyTransform(transform, inverseTransform);
    transform.release();
    inverseTransform.release();
    return preImage;
  }
}
