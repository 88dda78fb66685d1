package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * length(x): the number of entries of a list or of characters of a string.
 */
public class LengthFunction extends CindyFunction {

  public LengthFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    if (x.getType() == 14) {
      return newComplex().assign(((ComplexMatrix) x).size());
    }
    if (x.getType() == 13) {
      return newComplex().assign(((StringValue) x).value.length());
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
