package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

/**
 * translate([x, y]): what is drawn from now on is shifted by the vector; returns the vector.
 */
public class TranslateFunction extends CindyFunction {

  private Matrix transform = new Matrix();

  private Matrix inverseTransform = new Matrix();

  public TranslateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult p = resolveArg(args[0]);
    if (p.getType() == 14 && ((ComplexMatrix) p).isPair()) {
      if (((ScriptHost) compiler).enabled) {
        Vec2 t = ((ComplexMatrix) p).toVec2();
        // rows: a point (x, y, 1) is mapped to (x + t.x, y + t.y, 1)
        transform.set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, t.xr, t.xi, t.yr, t.yi, 1, 0);
        inverseTransform.set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, -t.xr, -t.xi, -t.yr, -t.yi, 1, 0);
        compiler.getCanvas().applyTransform(transform, inverseTransform);
      }
      return p;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
