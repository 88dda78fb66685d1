/*
 * A script string that is both a literal node and its own value: evaluate and deepCopy return this
 * same object, so setValue changes every place sharing it.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * A string: a literal node and the value it evaluates to (kind 13).
 */
public class StringValue extends ScriptValue {

  public String value = "";

  public StringValue(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public StringValue(CindyScriptCompiler compiler, String value) {
    super(compiler);
    this.value = value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public int getType() {
    return 13;
  }

  public FunctionResult evaluate() {
    return this;
  }

  public FunctionResult deepCopy() {
    return this;
  }

  /**
   * Other is cast unchecked, so it must be a StringValue too; the order is that of
   * String.compareTo.
   */
  public boolean isLessThan(FunctionResult other) {
    return value.compareTo(((StringValue) other).value) < 0;
  }

  public String format() {
    return value;
  }

  public String toCallString() {
    return "\"" + value + "\"";
  }
}
