package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Collections;

/**
 * sort(list): a new list with the entries in the order of ValueUtils.compareValues.
 */
public class SortFunction extends CindyFunction {

  public SortFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix l = args[0].evaluate().getList();
    if (l == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    result.addAll(l);
    Collections.sort(result, ValueUtils.defaultComparator);
    return result;
  }
}
