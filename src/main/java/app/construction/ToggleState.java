package app.construction;

/**
 * Something that is switched on or off.
 */
public class ToggleState {

  public boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }
}
