package app.construction;

/**
 * The state of a view that the elements placed in it keep: its zoom, the length of one world unit
 * in pixels.
 */
public abstract class ViewState extends Projection {

  public double scale = 25.0;
}
