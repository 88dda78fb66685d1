package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * crossratio(a, b, c, d) = (a - c)(b - d) / ((a - d)(b - c)) for four numbers. For four points on
 * a line the determinants [a, c, x], [b, d, x], [a, d, x], [b, c, x] take the place of the
 * differences, with any point x off the line.
 */
public class CrossRatioFunction extends CindyFunction {

  public CrossRatioFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult[] v = new FunctionResult[4];
    boolean numbers = true;
    boolean points = true;
    for (int i = 0; i < 4; i++) {
      v[i] = resolveArg(args[i]);
      numbers = numbers && v[i].getType() == 2;
      points = points && v[i].getType() == 14 && ((ComplexMatrix) v[i]).hasTwoOrThreeScalars();
    }
    if (numbers) {
      Complex a = (Complex) v[0];
      Complex b = (Complex) v[1];
      Complex c = (Complex) v[2];
      Complex d = (Complex) v[3];
      Complex below = new Complex(a).subtract(d).multiply(new Complex(b).subtract(c));
      return newComplex().assign(a).subtract(c).multiply(new Complex(b).subtract(d))
          .divide(below);
    }
    if (points) {
      Vec[] p = new Vec[4];
      for (int i = 0; i < 4; i++) {
        p[i] = new Vec(((ComplexMatrix) v[i]).toVec());
      }
      // the coordinates of the line through a and b, read as a point, lie off that line
      Vec x = new Vec().cross(p[0], p[1]);
      Complex below = new Complex().setDeterminant(p[0], p[3], x)
          .multiply(new Complex().setDeterminant(p[1], p[2], x));
      return newComplex().setDeterminant(p[0], p[2], x)
          .multiply(new Complex().setDeterminant(p[1], p[3], x)).divide(below);
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
