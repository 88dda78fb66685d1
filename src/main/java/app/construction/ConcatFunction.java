/*
 * Script function that appends its second argument as a single entry to the end of a new list. The
 * new list holds the entries of the first argument's list. The function prints itself either as an
 * infix operator or as a prefix call.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ConcatFunction extends CindyFunction {

  public ConcatFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined())
      return EmptyValue.INSTANCE;

    // When the second argument is missing, the first argument's evaluated value comes back as is,
    // without any check that it is a list.
    if (args[1].isUndefined())
      return args[0].evaluate();

    // evaluate arguments
    FunctionResult first = args[0].evaluate();
    FunctionResult list = first.getList();

    FunctionResult entry = args[1].evaluate();

    // The second argument has already been evaluated at this point, so its side effects happen
    // even when the first argument is not a list.
    if (list == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();

    ComplexMatrix entries = (ComplexMatrix) list;
    for (int i = 0; i < entries.size(); i++)
      result.add((FunctionResult) entries.get(i));

    result.add(entry);

    return result;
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
