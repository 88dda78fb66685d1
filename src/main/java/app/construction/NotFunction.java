package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * not(a): the negation of a flag. Any other value reports an error.
 */
public class NotFunction extends CindyFunction {

  public NotFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult a = args[0].evaluate();
    if (a.getType() == 1) {
      FlagValue f = newBooleanValue();
      f.setValue(!((FlagValue) a).value);
      return f;
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
