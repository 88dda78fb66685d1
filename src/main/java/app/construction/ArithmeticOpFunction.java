package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ArithmeticOpFunction extends BinaryOperator {

  public ArithmeticOpFunction(CindyScriptCompiler t2) {
    super(t2);
  }

  /**
   * Delegates to BinaryOps.combine.
   */
  public Value apply(Value x, Value y) {
    return BinaryOps.combine(x, y);
  }
}
