package app.construction;

/**
 * A connector of the hardware: its number and where it lies in the view, in pixels.
 */
public class HardwareVertex {

  private int x, y, index;

  public HardwareVertex(int x, int y, int index) {
    this.x = x;
    this.y = y;
    this.index = index;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getIndex() {
    return index;
  }

  public String toString() {
    return "" + index;
  }
}
