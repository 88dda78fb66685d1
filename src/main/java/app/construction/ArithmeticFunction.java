package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ArithmeticFunction extends BaseOperator {

  public ArithmeticFunction(CindyScriptCompiler t2) {
    super(t2);
  }

  /**
   * Delegates to BinaryOps.merge; setVerbose has no effect.
   */
  public FunctionResult apply(FunctionResult x, FunctionResult y) {
    return ComplexOps.add(x, y);
  }

  public void setVerbose(boolean b) {}


}
