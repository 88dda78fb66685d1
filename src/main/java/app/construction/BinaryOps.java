package app.construction;

/**
 * The binary operators' work on values of any type.
 */
public class BinaryOps {

  /**
   * The + of the script language: where either side is a string, the two joined as text, each
   * side as the console prints it; otherwise numbers and lists added as ComplexOps.add does.
   */
  public static FunctionResult merge(FunctionResult x, FunctionResult y) {
    if (x.getType() == 13 || y.getType() == 13) {
      return new StringValue(null, x.format() + y.format());
    }
    return ComplexOps.add(x, y);
  }
}
