package app.construction;

/**
 * The place a dockable element is docked at, with the count of its changes; the views of the
 * element look whether it changed since they last asked (DockablePGMode.needsUpdate).
 */
public class Dock {

  public Changes changes = new Changes();

  public boolean changedSince(int version) {
    return changes.count() != version;
  }

  /**
   * The changes of a dock, counted.
   */
  public static class Changes {
    private int count;

    public int count() {
      return count;
    }
  }
}
