package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * local(a, b, ...), createvar(a): each variable gets a new, undefined value that hides its old one
 * until release or removevar.
 */
public class LocalVariablesFunction extends CindyFunction {

  public LocalVariablesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    for (int i = 0; i < args.length; i++) {
      if (!(args[i] instanceof Variable)) {
        reportError();
        return EmptyValue.INSTANCE;
      }
    }
    for (int i = 0; i < args.length; i++) {
      ((Variable) args[i]).save();
      ((Variable) args[i]).setValue(EmptyValue.INSTANCE);
    }
    return EmptyValue.INSTANCE;
  }
}
