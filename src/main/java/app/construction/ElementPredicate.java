package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of the tests on geometric elements: the subclass gets the argument as it is, so an
 * element stays an element instead of becoming its coordinates.
 */
public abstract class ElementPredicate extends PredicateFunction {

  public ElementPredicate(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FlagValue flag = newBooleanValue();
    apply(flag, args[0].evaluate());
    return flag;
  }
}
