package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * release(a, b, ...), removevar(a): each variable gets back the value that local or createvar hid.
 */
public class ReleaseVariablesFunction extends CindyFunction {

  public ReleaseVariablesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    for (int i = 0; i < args.length; i++) {
      if (!(args[i] instanceof Variable)) {
        reportError();
        return EmptyValue.INSTANCE;
      }
    }
    for (int i = args.length - 1; i >= 0; i--) {
      ((Variable) args[i]).restore();
    }
    return EmptyValue.INSTANCE;
  }
}
