/*
 * Holds the element expressions of a list literal. Evaluate runs them in order into a fresh list,
 * filterArgs passes the vector through each element, and toCallString writes the literal back as
 * source.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * A list literal; it evaluates its elements into a new list.
 */
public class ListValue extends ScriptValue {

  /**
   * Starts empty, so a literal without setElements evaluates to an empty list.
   */
  private Vector elements = new Vector();

  public ListValue(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void setElements(Vector elements) {
    this.elements = elements;
  }

  public FunctionResult evaluate() {
    ComplexMatrix list = new ComplexMatrix();
    for (int i = 0; i < elements.size(); i++) {
      list.add(((ScriptValue) elements.elementAt(i)).evaluate());
    }
    // The result is also kept in the inherited value field.
    value = list;
    return list;
  }

  public Vector filterArgs(Vector vector) {
    for (int i = 0; i < elements.size(); i++) {
      ((ScriptValue) elements.elementAt(i)).filterArgs(vector);
    }
    return vector;
  }

  public String toCallString() {
    StringBuffer buf = new StringBuffer("[");
    for (int i = 0; i < elements.size(); i++) {
      if (i != 0) {
        buf.append(",");
      }
      buf.append(((ScriptValue) elements.elementAt(i)).toCallString());
    }
    return buf.append("]").toString();
  }
}
