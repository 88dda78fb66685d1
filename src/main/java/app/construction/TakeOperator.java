package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * l_i, take(l, i): the i-th entry of a list, counted from 1; a negative i counts from the end.
 */
public class TakeOperator extends CindyFunction {

  public TakeOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * The index into the list, from 0, or -1 if it is out of range or no number.
   */
  private int index(ComplexMatrix list, FunctionResult i) {
    if (i.getType() != 2) {
      return -1;
    }
    int k = (int) Math.round(((Complex) i).real);
    k = k < 0 ? list.size() + k : k - 1;
    return k >= 0 && k < list.size() ? k : -1;
  }

  public FunctionResult evaluate() {
    FunctionResult l = resolveArg(args[0]);
    FunctionResult i = resolveArg(args[1]);
    if (l.getType() == 14) {
      int k = index((ComplexMatrix) l, i);
      if (k >= 0) {
        return (FunctionResult) ((ComplexMatrix) l).get(k);
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }

  /**
   * Replaces the entry in the list itself; false if there is no such entry.
   */
  public boolean assign(FunctionResult v) {
    FunctionResult l = args[0].evaluate();
    if (l.getType() != 14) {
      return false;
    }
    int k = index((ComplexMatrix) l, resolveArg(args[1]));
    if (k < 0) {
      return false;
    }
    ((ComplexMatrix) l).set(k, v);
    return true;
  }
}
