/*
 * Holds a user-defined function: its keyed name, its parameter variables, its source text and the
 * compiled body that UserFunctionCall binds and evaluates.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * A function the user defined with f(x,y):=body; it is stored under its key, e.g. "f.2".
 */
public class UserFunction extends ScriptValue {

  public int arity;

  public String name;

  public String definition;

  /**
   * setParameters replaces this vector with the one it is given.
   */
  public Vector parameters = new Vector();

  /**
   * This stays the empty value until setImplementation gives the compiled body.
   */
  public ScriptValue implementation = EmptyValue.INSTANCE;

  public UserFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParameters(Vector parameters) {
    this.parameters = parameters;
  }

  public void setDefinition(String definition) {
    this.definition = definition;
  }

  public void setImplementation(ScriptValue implementation) {
    this.implementation = implementation;
  }
}
