package app.construction;

/**
 * How a text element shows itself: a number set through its attribute 226, and whether it shows
 * its value, its text, or else its name.
 */
public class TextSettings {

  private double value;

  private boolean showValue = true;

  public void setInteger(int value) {
    this.value = value;
  }

  public double getValue() {
    return value;
  }

  public void setShowValue(boolean showValue) {
    this.showValue = showValue;
  }

  public boolean isShowValue() {
    return showValue;
  }
}
