package de.telnetec.geometry;

import app.construction.ComplexMatrix;
import app.construction.Construction;
import app.construction.Formatter;
import app.construction.FunctionResult;
import app.construction.ScriptValue;

/**
 * A geometric element; in scripts it is a value of kind 11.
 */
public abstract class PGElement implements FunctionResult {

  /**
   * The element as a script value, e.g. the coordinates of a point.
   */
  public abstract FunctionResult toValue();

  /**
   * The element's homogeneous coordinates as a list.
   */
  public abstract FunctionResult toCoordinates();

  /**
   * The id of an attribute name, or -1.
   */
  public int getAttributeIndex(String name) {
    return -1;
  }

  /**
   * Writes the attribute with the given id into the slot's value; unknown ids leave it.
   */
  public void computeValue(int id, ScriptValue slot) {
  }

  public void applyValue(int id, FunctionResult value, Construction construction) {
  }

  public int getType() {
    return 11;
  }

  public boolean isUndefined() {
    return false;
  }

  public boolean isList() {
    return false;
  }

  public ComplexMatrix getList() {
    return null;
  }

  public FunctionResult self() {
    return this;
  }

  public FunctionResult deepCopy() {
    return this;
  }

  public boolean isLessThan(FunctionResult other) {
    return false;
  }

  public String format() {
    return toString();
  }

  public String format(Formatter formatter) {
    return format();
  }
}
