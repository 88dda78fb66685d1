package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * x &lt;: l, prepend(x, l): a new list with x in front of the entries of l.
 */
public class PrependOperator extends CindyFunction {

  public PrependOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = args[0].evaluate();
    FunctionResult l = args[1].evaluate();
    if (l.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    result.add(x);
    result.addAll((ComplexMatrix) l);
    return result;
  }
}
