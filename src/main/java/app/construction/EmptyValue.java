package app.construction;

/**
 * The undefined value; also the node of a missing operand.
 */
public class EmptyValue extends ScriptValue {

  public static final EmptyValue INSTANCE = new EmptyValue();

  private EmptyValue() {
    super(null);
  }

  public int getType() {
    return 0;
  }

  public boolean isUndefined() {
    return true;
  }

  public FunctionResult evaluate() {
    return this;
  }

  public String format() {
    return "___";
  }

  public String toCallString() {
    return "";
  }
}
