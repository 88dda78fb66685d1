package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * set(list): the entries without repetitions, each at its first place. Entries count as equal as
 * in ValueUtils.equalValues.
 */
public class DistinctListFunction extends CindyFunction {

  public DistinctListFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix l = args[0].evaluate().getList();
    if (l == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    for (int i = 0; i < l.size() && !checkAborted(); i++) {
      FunctionResult x = (FunctionResult) l.get(i);
      boolean found = false;
      for (int j = 0; j < result.size() && !found; j++) {
        found = ValueUtils.equalValues((FunctionResult) result.get(j), x);
      }
      if (!found) {
        result.add(x);
      }
    }
    return result;
  }
}
