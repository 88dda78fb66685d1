package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * select(list, cond), select(list, var, cond): the entries of the list for which the condition is
 * true, with "#" or the given variable bound to the entry.
 */
public class SelectCommand extends ListCommand {

  public SelectCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void prepareArgs() {
    list = args[0].evaluate().getList();
    body = args[args.length - 1];
    variable = args.length == 3 ? args[1] : ScriptValue.getHashVariable(compiler.variableTable);
  }

  /**
   * Adds the entry to the result if the body gave true.
   */
  public void collect(ComplexMatrix result, FunctionResult entry, FunctionResult value) {
    if (value.getType() == 1 && ((FlagValue) value).isTrue()) {
      result.add(entry);
    }
  }

  public FunctionResult evaluate() {
    prepareArgs();
    if (list == null || !(variable instanceof Variable)) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Variable v = (Variable) variable;
    ComplexMatrix result = newList();
    v.save();
    for (int i = 0; i < list.size() && !checkAborted(); i++) {
      FunctionResult entry = (FunctionResult) list.get(i);
      v.setValue(entry);
      collect(result, entry, body.evaluate());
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
