package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a ++ b, concat(a, b): a new list with the entries of a followed by those of b.
 */
public class ListJoinOperator extends CindyFunction {

  public ListJoinOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult a = args[0].evaluate();
    FunctionResult b = args[1].evaluate();
    if (a.getType() != 14 || b.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    result.addAll((ComplexMatrix) a);
    result.addAll((ComplexMatrix) b);
    return result;
  }
}
