package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Stack;
import java.util.Vector;

/**
 * A named variable (kind 8). save and restore keep the value of an outer scope while a loop or a
 * function call binds the variable.
 */
public class Variable extends ScriptValue {

  public String name = "";

  private Stack saved = new Stack();

  public Variable(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setValue(FunctionResult value) {
    this.value = value;
  }

  public FunctionResult getValue() {
    return value;
  }

  public void save() {
    saved.push(value);
  }

  public void restore() {
    value = (FunctionResult) saved.pop();
  }

  public int getType() {
    return 8;
  }

  /**
   * A formula stored by := is evaluated each time the variable is read.
   */
  public FunctionResult evaluate() {
    return value instanceof ScriptValue ? ((ScriptValue) value).evaluate() : value;
  }

  public String toCallString() {
    return name;
  }

  public Vector filterArgs(Vector vector) {
    if (!vector.contains(this)) {
      vector.add(this);
    }
    return vector;
  }
}
