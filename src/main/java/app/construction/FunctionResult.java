package app.construction;

/**
 * A value of the script language. getType gives its kind: 1 flag, 2 number, 8 variable, 9 call
 * of a user function, 10 formula, 11 geometric element, 12 parse error, 13 string, 14 list,
 * 15 Java object; 0 is the undefined value.
 */
public interface FunctionResult {

  public int getType();

  public boolean isUndefined();

  public boolean isList();

  /**
   * The value as a list, or null if it is none.
   */
  public ComplexMatrix getList();

  /**
   * The value itself, without copying.
   */
  public FunctionResult self();

  public FunctionResult deepCopy();

  /**
   * Orders two values of the same kind.
   */
  public boolean isLessThan(FunctionResult other);

  public String format();

  public String format(Formatter formatter);
}
