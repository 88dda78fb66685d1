package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * sum(list), sum(list, expr), sum(list, var, expr): the sum of the entries, or of the values of
 * expr with "#" or the given variable bound to each entry. An empty list gives empty(). The
 * subclasses product, max and min change combine and empty.
 */
public class SumCommand extends ListCommand {

  public SumCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void prepareArgs() {
    list = args[0].evaluate().getList();
    body = args.length > 1 ? args[args.length - 1] : null;
    variable = args.length == 3 ? args[1] : ScriptValue.getHashVariable(compiler.variableTable);
  }

  public FunctionResult combine(FunctionResult a, FunctionResult b) {
    return ComplexOps.add(a, b);
  }

  public FunctionResult empty() {
    return newComplex();
  }

  public FunctionResult evaluate() {
    prepareArgs();
    if (list == null || !(variable instanceof Variable)) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    if (list.isEmpty()) {
      return empty();
    }
    Variable v = (Variable) variable;
    FunctionResult result = EmptyValue.INSTANCE;
    v.save();
    for (int i = 0; i < list.size() && !checkAborted(); i++) {
      FunctionResult x = (FunctionResult) list.get(i);
      if (body == null) {
        x = ScriptValue.unwrapElement(x);
      } else {
        v.setValue(x);
        x = resolveArg(body);
      }
      result = i == 0 ? x : combine(result, x);
    }
    v.restore();
    return result;
  }

  /**
   * The variable of the three-argument form is bound here, so it is no dependency.
   */
  public Vector filterArgs(Vector vector) {
    super.filterArgs(vector);
    if (args.length == 3) {
      vector.remove(args[1]);
    }
    return vector;
  }
}
