/*
 * Calls a user-defined function. It evaluates every argument, saves each parameter variable and
 * sets it to its argument's value, runs the body, then restores the parameters in reverse order
 * and returns the body's result.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * A call of a user function (kind 9). The parameters are bound to the argument values while the
 * body runs, and get their old values back afterwards.
 */
public class UserFunctionCall extends CindyFunction {

  public Vector arguments = new Vector();

  private UserFunction function;

  public UserFunctionCall(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setFunction(UserFunction function) {
    this.function = function;
  }

  public UserFunction getFunction() {
    return function;
  }

  public Vector getArgs() {
    return arguments;
  }

  public Vector getElements() {
    return arguments;
  }

  public int getType() {
    return 9;
  }

  public FunctionResult evaluate() {
    Vector parameters = function.parameters;
    // All arguments are evaluated before any parameter is bound, so in f(y, x) each argument still
    // sees the caller's values of x and y.
    FunctionResult[] values = new FunctionResult[arguments.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = ((ScriptValue) arguments.elementAt(i)).evaluate();
    }
    // The values are taken by parameter position, so the call needs at least as many arguments as
    // the function has parameters.
    for (int i = 0; i < parameters.size(); i++) {
      Variable parameter = (Variable) parameters.elementAt(i);
      parameter.save();
      parameter.setValue(values[i]);
    }
    FunctionResult result = function.implementation.evaluate();
    // The parameters are restored in the reverse of the order they were saved in.
    for (int i = parameters.size() - 1; i >= 0; i--) {
      ((Variable) parameters.elementAt(i)).restore();
    }
    return result;
  }

  public Vector filterArgs(Vector vector) {
    for (int i = 0; i < arguments.size(); i++) {
      ((ScriptValue) arguments.elementAt(i)).filterArgs(vector);
    }
    return vector;
  }

  public String toCallString() {
    // The stored name ends with the arity after its last dot, as in "f.2". That suffix is cut off
    // here, so the call is written as "f(a,b)".
    StringBuffer buf = new StringBuffer(function.name.substring(0, function.name.lastIndexOf('.')));
    buf.append("(");
    for (int i = 0; i < arguments.size(); i++) {
      if (i != 0) {
        buf.append(",");
      }
      buf.append(((ScriptValue) arguments.elementAt(i)).toCallString());
    }
    return buf.append(")").toString();
  }
}
