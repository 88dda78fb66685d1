package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

import java.awt.Point;

/**
 * isinport(p): true when the point p, an element or its coordinates [x, y], is shown inside the
 * view of the construction.
 */
public class IsInPortFunction extends PredicateFunction {

  public IsInPortFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    if (value.getType() != 14 || !((ComplexMatrix) value).isPair()) {
      flag.value = false;
      return;
    }
    Vec position = new Vec();
    ((ComplexMatrix) value).writeTo(position);
    DrawContext view = compiler.getDispatcher().view;
    Point pixel = new Point();
    flag.value = view.transform.toPoint(position, pixel) && view.contains(pixel);
  }
}
