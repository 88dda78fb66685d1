package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * eval(expr, name-&gt;value, ...): the value of the expression with each named variable bound to
 * the modifier's value; the variables get their old values back afterwards.
 */
public class EvalFunction extends CindyFunction {

  public EvalFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Variable[] bound = new Variable[getAttachments().size()];
    for (int i = 0; i < bound.length; i++) {
      FunctionCall f = (FunctionCall) getAttachments().get(i);
      ScriptValue v = compiler.variableTable.lookup(f.getName());
      if (v instanceof Variable) {
        FunctionResult x = f.args[0].evaluate();
        bound[i] = (Variable) v;
        bound[i].save();
        bound[i].setValue(x);
      }
    }
    FunctionResult result = resolveArg(args[0]);
    for (int i = bound.length - 1; i >= 0; i--) {
      if (bound[i] != null) {
        bound[i].restore();
      }
    }
    return result;
  }
}
