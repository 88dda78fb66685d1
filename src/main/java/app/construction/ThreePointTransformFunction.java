/*
 * Script function that builds a projective transform from three point arguments. It installs the
 * transform and its inverse on the canvas and returns the first argument.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ThreePointTransformFunction extends CindyFunction {

  public ThreePointTransformFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult res = EmptyValue.INSTANCE;

    // evaluate and type-check arguments
    FunctionResult preImage = resolveArg(args[0]);
    FunctionResult image0 = resolveArg(args[1]);
    FunctionResult image1 = resolveArg(args[2]);
    // Each argument must be of type 14 and hold two or three scalars. Any failure reports an error
    // and returns empty, leaving the canvas untouched.
    if (preImage.getType() != 14
        || !((ComplexMatrix) preImage).hasTwoOrThreeScalars()
        || image0.getType() != 14
        || !((ComplexMatrix) image0).hasTwoOrThreeScalars()
        || image1.getType() != 14
        || !((ComplexMatrix) image1).hasTwoOrThreeScalars()) {
      reportError();
      return res;
    }

    // evaluate
    Matrix transform
        = ProjectiveTransforms.fromThreePoints(
            ((ComplexMatrix) preImage).toVec(),
            ((ComplexMatrix) image0).toVec(),
            ((ComplexMatrix) image1).toVec());
    Matrix inverseTransform = new Matrix();

    // The inverse is built in its own matrix so that both directions can be handed to the canvas
    // together.
    inverseTransform.assign( transform).invert().normalize();

    compiler.getCanvas().applyTransform( transform, inverseTransform);
    transform.release();
    inverseTransform.release();
    return preImage;
  }

}
