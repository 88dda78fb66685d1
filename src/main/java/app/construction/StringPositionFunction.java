package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * indexof(s, p): the place of the first occurrence of p in s, counted from 1, or 0 if there is
 * none.
 */
public class StringPositionFunction extends CindyFunction {

  public StringPositionFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult s = args[0].evaluate();
    FunctionResult p = args[1].evaluate();
    if (s.getType() != 13 || p.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return newComplex().assign(((StringValue) s).value.indexOf(((StringValue) p).value) + 1);
  }
}
