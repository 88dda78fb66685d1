package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Base of every built-in function and operator. The compiler sets its arguments, its
 * attachments (the name-&gt;value modifiers) and the name it was called by.
 */
public abstract class CindyFunction extends ScriptValue {

  /**
   * Set for an operator written between its arguments.
   */
  public boolean infix;

  private String operatorName = "";

  public CindyFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setOperatorName(String name) {
    operatorName = name;
  }

  public String getOperatorName() {
    return operatorName;
  }

  public void setInfix(boolean infix) {
    this.infix = infix;
  }

  public void reportError() {
    warnTypeMismatch(toCallString(), getOperatorName());
  }

  public void printError(String text) {
    compiler.getConsole().printError(text);
  }

  public boolean argumentsUndefined() {
    for (int i = 0; i < args.length; i++) {
      if (args[i].isUndefined()) {
        return true;
      }
    }
    return false;
  }

  public String toCallString() {
    if (infix) {
      return args[0].toCallString() + getOperatorName() + args[1].toCallString();
    }
    return getOperatorName() + argsToString();
  }
}
