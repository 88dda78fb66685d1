package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * target = value: evaluates the right side and stores a copy in a variable, an element's
 * attribute (p.x = 1), a list entry (l_2 = 1) or a key of a list (l:"k" = 1).
 */
public class EqualsOperator extends CindyFunction {

  public EqualsOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  protected FunctionResult copy(FunctionResult v) {
    return v.deepCopy();
  }

  public FunctionResult evaluate() {
    FunctionResult v = copy(args[1].evaluate());
    boolean assigned = true;
    if (args[0] instanceof Variable) {
      ((Variable) args[0]).setValue(v);
    } else if (args[0] instanceof PropertyAccess) {
      assigned = ((PropertyAccess) args[0]).assign(v);
    } else if (args[0] instanceof TakeOperator) {
      assigned = ((TakeOperator) args[0]).assign(v);
    } else if (args[0] instanceof ColonOperator) {
      assigned = ((ColonOperator) args[0]).assign(v);
    } else {
      assigned = false;
    }
    if (!assigned) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return v;
  }
}
