package app.construction;

/**
 * A named yes/no setting of an object.
 */
public class BooleanParameter {

  public String name;

  public boolean value;

  public BooleanParameter(String name, boolean value) {
    this.name = name;
    this.value = value;
  }

  public boolean get() {
    return value;
  }

  public void set(boolean value) {
    this.value = value;
  }
}
