package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of the functions that set one part of the drawing state for what the script draws next,
 * such as pointsize(3) or color([1, 0, 0]). The argument must be of the kind the subclass names:
 * 2 for a number, 14 for a list.
 */
public abstract class StyleSetter extends CindyFunction {

  private int kind;

  public StyleSetter(CindyScriptCompiler compiler, int kind) {
    super(compiler);
    this.kind = kind;
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult value = resolveArg(args[0]);
    if (value.getType() != kind) {
      reportError();
    } else if (((ScriptHost) compiler).enabled) {
      apply(compiler.getCanvas(), value);
    }
    return EmptyValue.INSTANCE;
  }

  public abstract void apply(ScriptCanvas canvas, FunctionResult value);
}
