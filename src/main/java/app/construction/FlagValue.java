/*
 * Holds a mutable boolean script value. deepCopy makes an independent flag, format prints true or
 * false, and a FlagValue is never undefined and never a list.
 */
package app.construction;

/**
 * A boolean script value (kind 1).
 */
public class FlagValue implements FunctionResult {

  public boolean value;

  public void setValue(boolean value) {
    this.value = value;
  }

  public boolean isTrue() {
    return value;
  }

  public int getType() {
    return 1;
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
    FlagValue copy = new FlagValue();
    copy.value = value;
    return copy;
  }

  /**
   * false comes before true.
   */
  public boolean isLessThan(FunctionResult other) {
    // Casts other without checking, so callers must pass another flag; only false compared with
    // true gives true.
    return !value && ((FlagValue) other).value;
  }

  public String format() {
    return String.valueOf(value);
  }

  public String format(Formatter formatter) {
    return format();
  }
}
