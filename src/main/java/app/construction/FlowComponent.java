package app.construction;

/**
 * A component whose height depends on the width it is given.
 */
public interface FlowComponent {

  public int getHeightForWidth(int width);
}
