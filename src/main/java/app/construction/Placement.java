package app.construction;

/**
 * Where an element was placed: the zoom of the view it was placed in, the length of one world
 * unit in pixels there.
 */
public class Placement {

  public final double scale;

  private Placement(double scale) {
    this.scale = scale;
  }

  public static Placement of(double scale) {
    return new Placement(scale);
  }
}
