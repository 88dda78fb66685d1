/*
 * Complex power for two type 2 operands; any other types report an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class PowerFunction extends CindyFunction {

  public PowerFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {

    FunctionResult base = resolveArg(args[0]);
    FunctionResult exp = resolveArg(args[1]);

    if (base.getType() == 2 && exp.getType() == 2) {
      Complex erg = newComplex();
      // A zero base gives 1 when the exponent is also zero. Otherwise the value from newComplex is
      // returned without any assignment.
      if (((Complex) base).isZero()) {

        if (((Complex) exp).isZero()) {
          erg.assign(1.0);
        }
        return erg;
      }

      Complex n = (Complex) exp;
      // A whole real exponent uses repeated multiplication, and negative exponents invert the
      // result at the end. For example, 2^3 computes 2·2·2 = 8, and 2^−2 computes 4 and inverts it
      // to 0.25.
      if (n.imag == 0.0 && Math.round(n.real) == n.real) {
        if (n.real == 0.0) {
          erg.assign(1.0);
          return erg;
        }

        int exponent = Math.abs((int) n.real);
        erg.assign((Complex) base);
        for (int i = 1; i < exponent; i++) {
          erg.multiply((Complex) base);
        }
        if (n.real < 0.0)
          erg.invert();
        return erg;
      }

      // non-integer exponent: exp(log(base) * exp)
      erg.log((Complex) base);
      erg.multiply((Complex) exp);
      erg.exp(erg);
      return erg;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
