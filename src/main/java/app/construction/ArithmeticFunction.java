package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ArithmeticFunction extends BaseOperator {

  public ArithmeticFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Delegates to BinaryOps.merge; setVerbose has no effect.
   */
  public FunctionResult apply(FunctionResult x, FunctionResult y) {
    return BinaryOps.merge(x, y);
  }

  /**
   * With nothing on its left, + gives its right side, as - gives its negation.
   */
  public FunctionResult evaluate() {
    return args[0].isUndefined() ? resolveArg(args[1]) : super.evaluate();
  }

  public void setVerbose(boolean b) {}


}
