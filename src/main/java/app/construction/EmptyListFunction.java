/*
 * Evaluates to the list made by newList; it reads no arguments, so anything passed is ignored.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * nil(): a new empty list.
 */
public class EmptyListFunction extends CindyFunction {

  public EmptyListFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    return newList();
  }
}
