/*
 * Evaluates to a FunctionResult and reports whether it is defined.
 */
package app.construction;

public interface Expression {

  public FunctionResult evaluate();

  public boolean isDefined();

}
