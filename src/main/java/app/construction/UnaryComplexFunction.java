package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Base of the complex functions of one number, such as sqrt or sin: the subclass sets the result
 * for the argument. Any other kind reports an error.
 */
public abstract class UnaryComplexFunction extends CindyFunction {

  public UnaryComplexFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract void apply(Complex result, Complex z);

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult z = resolveArg(args[0]);
    if (z.getType() == 2) {
      Complex result = newComplex();
      apply(result, (Complex) z);
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
