package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * geotype(v): the kind of a geometric value as text: "Point", "Line", "Segment", "Circle",
 * "Conic", "Polygon" or "Transformation" for an element, "Point" or "Line" for a vector in that
 * mode (meet, join, point, line). Anything else has no kind and gives the empty value.
 */
public class GeoTypeFunction extends CindyFunction {

  public GeoTypeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult v = args[0].evaluate();
    String type = null;
    if (v.getType() == 11) {
      type = v instanceof PhysicalElement ? "Point"
          : v instanceof ParametricCurveElement ? "Segment"
          : v instanceof Line ? "Line"
          : v instanceof Circle ? "Circle"
          : v instanceof Conic ? "Conic"
          : v instanceof PolygonGeometry ? "Polygon"
          : v instanceof Transformation ? "Transformation" : null;
    } else if (v.getType() == 14) {
      int mode = ((ComplexMatrix) v).mode;
      type = mode == 1 ? "Point" : mode == 2 ? "Line" : null;
    }
    if (type == null) {
      return EmptyValue.INSTANCE;
    }
    return new StringValue(compiler, type);
  }
}
