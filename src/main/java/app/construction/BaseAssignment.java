package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Writes the value of the second argument into the number the first one holds.
 */
public abstract class BaseAssignment extends CindyFunction {

  public BaseAssignment(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public abstract void assign(Complex target, Complex source);

  public FunctionResult evaluate() {
    FunctionResult target = args[0].evaluate();
    FunctionResult source = resolveArg(args[1]);
    if (target.getType() != 2 || source.getType() != 2) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    assign((Complex) target, (Complex) source);
    return target;
  }
}
