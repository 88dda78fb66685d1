package app.construction;

/**
 * A named number setting of an object.
 */
public class DoubleParameter {

  public String name;

  public double value;

  public DoubleParameter(String name, double value) {
    this.name = name;
    this.value = value;
  }

  public double get() {
    return value;
  }

  public void set(double value) {
    this.value = value;
  }
}
