package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Hashtable;

/**
 * The variables and user functions of a compiler, by name. The loop variable "#" and the
 * variables x and y of plots always exist.
 */
public class VariableTable {

  public Variable variable;

  public Variable primaryVariable;

  public Variable secondaryVariable;

  private Hashtable entries = new Hashtable();

  public VariableTable(CindyScriptCompiler compiler) {
    variable = new Variable(compiler);
    variable.setName("#");
    primaryVariable = new Variable(compiler);
    primaryVariable.setName("x");
    secondaryVariable = new Variable(compiler);
    secondaryVariable.setName("y");
    clear();
  }

  /**
   * Returns EmptyValue for an unknown name.
   */
  public ScriptValue lookup(String name) {
    ScriptValue v = (ScriptValue) entries.get(name);
    return v == null ? EmptyValue.INSTANCE : v;
  }

  public void put(String name, ScriptValue value) {
    entries.put(name, value);
  }

  public UserFunction findFunction(String key) {
    Object f = entries.get(key);
    return f instanceof UserFunction ? (UserFunction) f : null;
  }

  public void clear() {
    entries.clear();
    put("#", variable);
    put("x", primaryVariable);
    put("y", secondaryVariable);
  }
}
