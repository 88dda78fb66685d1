package app.construction;

/**
 * A shape of the hardware that holds a value, such as the PaletteColor a wire is drawn in.
 */
public interface EngineShape {

  public Object getValue();
}
