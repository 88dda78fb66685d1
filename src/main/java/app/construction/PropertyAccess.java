package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Reads or writes an attribute of a geometric element: p.x, c.radius.
 */
public class PropertyAccess extends CindyFunction {

  private String attribute;

  public PropertyAccess(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setAttribute(String attribute) {
    this.attribute = attribute;
  }

  public FunctionResult evaluate() {
    FunctionResult target = args[0].evaluate();
    if (target.getType() == 11) {
      PGElement element = (PGElement) target;
      value = null;
      element.computeValue(element.getAttributeIndex(attribute), this);
      if (value != null) {
        return value;
      }
    }
    return EmptyValue.INSTANCE;
  }

  /**
   * Sets the attribute to a value; false if the left side is no element.
   */
  public boolean assign(FunctionResult v) {
    FunctionResult target = args[0].evaluate();
    if (target.getType() != 11) {
      return false;
    }
    PGElement element = (PGElement) target;
    element.applyValue(element.getAttributeIndex(attribute), v, compiler.getEngine());
    return true;
  }

  public String toCallString() {
    return args[0].toCallString() + "." + attribute;
  }
}
