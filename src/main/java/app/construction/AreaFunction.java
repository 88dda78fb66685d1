package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

/**
 * area(a, b, c): the area of the triangle of the points a, b and c, positive when they run
 * counterclockwise.
 */
public class AreaFunction extends Determinant3Function {

  public AreaFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult result(Vec a, Vec b, Vec c) {
    return newComplex().setDeterminant(a.dehomogenize(), b.dehomogenize(), c.dehomogenize())
        .scale(0.5);
  }
}
