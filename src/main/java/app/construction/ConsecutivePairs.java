/*
 * Turns the argument list into a list of neighbour pairs, closing the cycle from the last entry
 * back to the first. For example, [a,b,c] gives [[a,b],[b,c],[c,a]], [a] gives [[a,a]] and an
 * empty list gives an empty list.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.ArrayList;

public class ConsecutivePairs extends CindyFunction {
  public ConsecutivePairs(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    // An undefined argument gives an empty result without reporting an error, unlike a non-list
    // value.
    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;
    ComplexMatrix list = args[0].evaluate().getList();
    if (list != null) {
      ComplexMatrix result = newList();
      if (list.size() > 0) {
        for (int i = 0; i < list.size() - 1; i++) {
          // An abort only stops the loop; the closing pair is still appended afterwards.
          if (checkAborted()) {
            break;
          }
          FunctionResult o = (FunctionResult) list.get(i);
          FunctionResult p = (FunctionResult) list.get(i + 1);
          ArrayList pair = new ComplexMatrix();
          pair.add(o);
          pair.add(p);
          result.add(pair);
        }
        // closing pair from the last element back to the first
        FunctionResult o = (FunctionResult) list.get(list.size() - 1);
        FunctionResult p = (FunctionResult) list.get(0);
        ArrayList pair = new ComplexMatrix();
        pair.add(o);
        pair.add(p);
        result.add(pair);
      }
      return result;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
