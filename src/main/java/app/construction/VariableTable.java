package app.construction;

import de.telnetec.geometry.PGElement;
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

  private CindyScriptCompiler compiler;

  public VariableTable(CindyScriptCompiler compiler) {
    this.compiler = compiler;
    variable = new Variable(compiler);
    variable.setName("#");
    primaryVariable = new Variable(compiler);
    primaryVariable.setName("x");
    secondaryVariable = new Variable(compiler);
    secondaryVariable.setName("y");
    clear();
  }

  /**
   * Returns EmptyValue for an unknown name. An element of the construction is found by its name
   * when no variable has that name, and is kept as the variable of that name.
   */
  public ScriptValue lookup(String name) {
    ScriptValue v = (ScriptValue) entries.get(name);
    // the variable of an element that has left the construction is made anew
    if (v == null || v instanceof Variable && ((Variable) v).getValue() instanceof PGElement
        && !compiler.getEngine().elements.contains(((Variable) v).getValue())) {
      FunctionResult element = compiler.getEngine().lookup(name);
      if (!element.isUndefined()) {
        v = new Variable(compiler);
        ((Variable) v).setName(name);
        ((Variable) v).setValue(element);
        put(name, v);
      }
    }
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
