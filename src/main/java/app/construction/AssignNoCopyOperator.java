package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * target :=_ value: like =, but stores the value itself, not a copy.
 */
public class AssignNoCopyOperator extends EqualsOperator {

  public AssignNoCopyOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  protected FunctionResult copy(FunctionResult v) {
    return v;
  }
}
