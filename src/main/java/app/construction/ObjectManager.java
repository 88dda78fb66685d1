package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Knows the element the user is moving right now.
 */
public class ObjectManager {

  /**
   * The dragged element, or null.
   */
  public PGElement active;

  public FunctionResult getActiveObjects() {
    return active == null ? EmptyValue.INSTANCE : active;
  }
}
