package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * module(vars, body): evaluates the body with the variables in vars, e.g. [a, b], local to it, and
 * gives its value.
 */
public class ModuleFunction extends CindyFunction {

  public ModuleFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vector vars = args[0].filterArgs(new Vector());
    for (int i = 0; i < vars.size(); i++) {
      ((Variable) vars.get(i)).save();
      ((Variable) vars.get(i)).setValue(EmptyValue.INSTANCE);
    }
    FunctionResult result = args[1].evaluate();
    for (int i = 0; i < vars.size(); i++) {
      ((Variable) vars.get(i)).restore();
    }
    return result;
  }

  public Vector filterArgs(Vector vector) {
    Vector vars = args[0].filterArgs(new Vector());
    args[1].filterArgs(vector).removeAll(vars);
    return vector;
  }
}
