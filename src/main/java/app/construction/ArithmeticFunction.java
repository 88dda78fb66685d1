package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ArithmeticFunction extends BinaryFunction {

  public ArithmeticFunction(CindyScriptCompiler t2) {
    super(t2);
  }

  /**
   * Delegates to BinaryOps.merge; setVerbose has no effect.
   */
  public Value apply(Value x, Value y) {
    return BinaryOps.merge(x, y);
  }

  public void setVerbose(boolean b) {}


}
