package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * forall(list, body): runs the body once for each element of the list, with the variable "#"
 * bound to the element, and gives the last result.
 */
public class ListCommand extends CindyFunction {

  public ComplexMatrix list;

  public ScriptValue body;

  public ScriptValue variable;

  public ListCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void prepareArgs() {
    list = args[0].evaluate().getList();
    body = args[1];
    variable = ScriptValue.getHashVariable(compiler.variableTable);
  }

  public FunctionResult evaluate() {
    prepareArgs();
    if (list == null || !(variable instanceof Variable)) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Variable v = (Variable) variable;
    FunctionResult result = EmptyValue.INSTANCE;
    v.save();
    for (int i = 0; i < list.size() && !checkAborted(); i++) {
      v.setValue((FunctionResult) list.get(i));
      result = body.evaluate();
    }
    v.restore();
    return result;
  }
}
