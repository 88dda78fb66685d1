package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * A number literal.
 */
public class NumberValue extends ScriptValue {

  private double number;

  public NumberValue(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Reads digits with at most one point, such as "5", "5." or ".5".
   */
  public void setValue(String text) {
    number = text.equals(".") ? 0.0 : Double.parseDouble(text);
  }

  /**
   * Each evaluation gives a new number, so changing a result leaves the literal as it is.
   */
  public FunctionResult evaluate() {
    return newComplex().assign(number);
  }

  public String toCallString() {
    return new Complex(number).format();
  }
}
