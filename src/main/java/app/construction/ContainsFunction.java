/*
 * Evaluates both arguments and walks the list, comparing each entry with x and stopping at the
 * first match; anything other than a list as the first argument reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * contains(list, x): true if some entry of the list equals x (ValueUtils.equalValues).
 */
public class ContainsFunction extends CindyFunction {

  public ContainsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult l = args[0].evaluate();
    FunctionResult x = args[1].evaluate();
    if (l.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    FlagValue result = newBooleanValue();
    ComplexMatrix list = (ComplexMatrix) l;
    // The result flag is also the stop condition, so entries after a match are never compared.
    for (int i = 0; i < list.size() && !result.value; i++) {
      result.value = ValueUtils.equalValues((FunctionResult) list.get(i), x);
    }
    return result;
  }
}
