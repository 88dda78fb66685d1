package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * freevariables(expr): the names of the variables the expression reads and does not bind itself.
 * The expression is not evaluated.
 */
public class FreeVariablesFunction extends CindyFunction {

  public FreeVariablesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vector vars = args[0].filterArgs(new Vector());
    ComplexMatrix result = newList();
    for (int i = 0; i < vars.size(); i++) {
      result.add(new StringValue(compiler, ((Variable) vars.get(i)).getName()));
    }
    return result;
  }
}
