/*
 * Script function that builds a projective transform from four point arguments. It installs the
 * transform and its inverse on the compiler's canvas and returns the first argument.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class FourPointTransformFunction extends CindyFunction {

  public FourPointTransformFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult res = EmptyValue.INSTANCE;

    // evaluate and type-check arguments
    FunctionResult preImage = resolveArg(args[0]);
    FunctionResult image0 = resolveArg(args[1]);
    FunctionResult image1 = resolveArg(args[2]);
    FunctionResult image2 = resolveArg(args[3]);
    // Every argument must be of type 14 and hold two or three scalars. The checks short-circuit,
    // so each cast runs only after its type test has passed.
    if (preImage.getType() != 14
        || !((ComplexMatrix) preImage).hasTwoOrThreeScalars()
        || image0.getType() != 14
        || !((ComplexMatrix) image0).hasTwoOrThreeScalars()
        || image1.getType() != 14
        || !((ComplexMatrix) image1).hasTwoOrThreeScalars()
        || image2.getType() != 14
        || !((ComplexMatrix) image2).hasTwoOrThreeScalars()) {
      reportError();
      return res;
    }

    // evaluate
    Matrix transform
        = ProjectiveTransforms.fromFourPointsSwapped(
            ((ComplexMatrix) preImage).toVec(),
            ((ComplexMatrix) image0).toVec(),
            ((ComplexMatrix) image1).toVec(),
            ((ComplexMatrix) image2).toVec());
    Matrix inverseTransform = new Matrix();
    
    // The inverse gets its own matrix, which assign fills from transform before invert and
    // normalize run in one chain. Both directions then go to the canvas together.
    inverseTransform.assign( transform).invert().normalize();
    
    compiler.getCanvas().applyTransform( transform, inverseTransform);
    transform.release();
    inverseTransform.release();
    return preImage;
  }

}
