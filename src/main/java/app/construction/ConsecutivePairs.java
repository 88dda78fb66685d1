package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.ArrayList;

/**
 * Turns a list into the pairs of neighbouring elements, closing the cycle.
 */
public class ConsecutivePairs extends CindyFunction {
  public ConsecutivePairs(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * For example, [a,b,c] gives [[a,b],[b,c],[c,a]], a single [a] gives [[a,a]] and an empty list
   * gives an empty list.
   */
  public FunctionResult evaluate() {
    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;
    ComplexMatrix cm = args[0].evaluate().getList();
    if (cm != null) {
      ComplexMatrix result = newList();
      if (cm.size() > 0) {
        for (int i = 0; i < cm.size() - 1; i++) {
          // The closing pair is still appended after an interrupt.
          if (checkAborted()) {
            break;
          }
          FunctionResult o = (FunctionResult) cm.get(i);
          FunctionResult p = (FunctionResult) cm.get(i + 1);
          ArrayList nn = new ComplexMatrix();
          nn.add(o);
          nn.add(p);
          result.add(nn);
        }
        // closing pair from the last element back to the first
        FunctionResult o = (FunctionResult) cm.get(cm.size() - 1);
        FunctionResult p = (FunctionResult) cm.get(0);
        ArrayList nn = new ComplexMatrix();
        nn.add(o);
        nn.add(p);
        result.add(nn);
      }
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
