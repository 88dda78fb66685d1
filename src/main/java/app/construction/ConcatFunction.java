package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ConcatFunction extends CindyFunction {

  public ConcatFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Builds a new list holding the first list's entries followed by the second argument as one
   * added entry. The first list is not changed.
   */
  public FunctionResult evaluate() {
    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    if (args[1].isUndefined())
      return args[0].evaluate();

    // evaluate arguments
    FunctionResult p1 = args[0].evaluate();
    FunctionResult m1 = p1.getList();

    // The second argument is evaluated before the first is type-checked, so its side effects occur
    // even when an error is reported.
    FunctionResult p2 = args[1].evaluate();

    if (m1 == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix res = newList();

    ComplexMatrix mat1 = (ComplexMatrix) m1;
    for (int v = 0; v < mat1.size(); v++)
      res.add((FunctionResult) mat1.get(v));

    res.add(p2);

    return res;
  }

  public String argsToString() {
    if (args[0].isUndefined() && args[1].isUndefined())
      return "";
    if (args[0].isUndefined())
      return args[1].toCallString();
    if (args[1].isUndefined())
      return args[0].toCallString();

    return "(" + args[0].toCallString() + "," + args[1].toCallString() + ")";
  }

  /**
   * The infix form drops the operator when either side is undefined.
   */
  public String toCallString() {
    if (infix) {
      if (args[0].isUndefined() && args[1].isUndefined())
        return "";
      if (args[0].isUndefined())
        return args[1].toCallString();
      if (args[1].isUndefined())
        return args[0].toCallString();

      return args[0].toCallString() + getOperatorName() + args[1].toCallString();
    } else
      return getOperatorName() + argsToString();
  }

}
