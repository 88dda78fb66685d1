/*
 * Copies the entries of the argument's list into a new list and reverses only the copy, so the
 * argument keeps its order.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Collections;

/**
 * reverse(list): a new list with the entries in reverse order.
 */
public class ReverseFunction extends CindyFunction {

  public ReverseFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix l = args[0].evaluate().getList();
    // A value that is not a list gives null here, which reports an error.
    if (l == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    result.addAll(l);
    Collections.reverse(result);
    return result;
  }
}
