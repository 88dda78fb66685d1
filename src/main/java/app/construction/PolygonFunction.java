package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * drawpolygon(list): the polygon of the points of the list, filled in the point colour and,
 * unless border->false, outlined in the line colour.
 */
public class PolygonFunction extends ConnectFunction {

  public PolygonFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void drawPoints(Vec[] points, int n) {
    compiler.getCanvas().fillPolygon(points, n);
  }
}
