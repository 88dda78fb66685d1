package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * connect(list): the polyline through the points of the list, in the style draw's modifiers set.
 * Entries that are no points are left out.
 */
public class ConnectFunction extends GeometryBuilder {

  public ConnectFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult list = resolveArg(args[0]);
    if (list.getType() != 14) {
      reportError();
    } else if (((ScriptHost) compiler).enabled) {
      ComplexMatrix m = (ComplexMatrix) list;
      Vec[] points = new Vec[m.size()];
      int n = 0;
      for (int i = 0; i < m.size(); i++) {
        FunctionResult p = unwrapElement((FunctionResult) m.get(i));
        if (isPoint(p)) {
          points[n++] = new Vec().setFrom((ComplexMatrix) p).flipY();
        }
      }
      applyStyles();
      drawPoints(points, n);
      finish();
    }
    return EmptyValue.INSTANCE;
  }

  public void drawPoints(Vec[] points, int n) {
    compiler.getCanvas().drawPolyline(points, n);
  }
}
