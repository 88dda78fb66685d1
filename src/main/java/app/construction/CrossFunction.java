/*
 * Evaluates the two list arguments and turns them into vectors, using their modes to decide which
 * operand is `v1` and which `v2`. It returns `(v2 × zAxis) × v1` as a mode-2 list.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

public class CrossFunction extends CindyFunction {
  /**
   * Overwritten on every evaluation.
   */
  public de.telnetec.math.Vec result = new Vec();
  private static final Vec zAxis = new Vec(0.0D, 0.0D, 1.0D);
  
  public CrossFunction(CindyScriptCompiler compiler)
  {
    super(compiler);
  }
  
  public FunctionResult evaluate()
  {
    FunctionResult x = resolveArg(this.args[0]);
    FunctionResult y = resolveArg(this.args[1]);
    int type_x = x.getType();
    int type_y = y.getType();
    
    // A non-list argument gives an empty result silently; only undefined lists report an error.
    if (type_x!=14 || type_y!=14) {
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix xl = (ComplexMatrix) x;
    ComplexMatrix yl = (ComplexMatrix) y;
    
    if (xl.isUndefined() || yl.isUndefined()) {
      reportError();      
      return EmptyValue.INSTANCE;
    }
    
    
    // the modes of both arguments decide which one becomes v1 and which v2
    int mode_x = xl.mode;
    int mode_y = yl.mode;
    Vec v1 = null;
    Vec v2 = null;
    // Across these cases a mode-1 argument always becomes `v1` and a mode-2 argument `v2`; two
    // mode-0 arguments keep their order. Equal modes 1/1 or 2/2, or any other mode, match no case
    // and leave both null.
    if (mode_x==1 && mode_y==2) {
      v1 = xl.toVec();
      v2 = yl.toVec();
    }
    if (mode_x==2 && mode_y==1) {
      v1 = yl.toVec();
      v2 = xl.toVec();
    }
    if (mode_x==1 && mode_y==0) {
      v1 = xl.toVec();
      v2 = yl.toVec();
    }
    if (mode_x==2 && mode_y==0) {
      v1 = yl.toVec();
      v2 = xl.toVec();
    }
    if (mode_x==0 && mode_y==2) {
      v1 = xl.toVec();
      v2 = yl.toVec();
    }
    if (mode_x==0 && mode_y==1) {
      v1 = yl.toVec();
      v2 = xl.toVec();
    }
    if (mode_x==0 && mode_y==0) {
      v1 = xl.toVec();
      v2 = yl.toVec();     
    }

    if (v1==null || v2==null)
      return EmptyValue.INSTANCE;

    // The result's status is the bitwise OR of both inputs' statuses, so a flag set on either
    // vector carries over.
    result.cross(v2, zAxis).crossWith(v1).updateStatus(v1.status | v2.status);
    result.mode = 2;

    return result.toMatrix();
  }
}
