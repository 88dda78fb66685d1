package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * An assignment that checks its target: the target must be a variable, and it gets a copy of the
 * value of the other argument.
 */
public class CheckedOperator extends CindyFunction {

  public CheckedOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public Variable getTargetElement() {
    return args[0] instanceof Variable ? (Variable) args[0] : null;
  }

  public FunctionResult evaluate() {
    Variable target = getTargetElement();
    if (target == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    FunctionResult v = resolveArg(target == args[0] ? args[1] : args[0]).deepCopy();
    target.setValue(v);
    return v;
  }
}
