package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * The element a behaviour watches, with the steps it counted; a trigger ends the watch and shows
 * the count in the status bar.
 */
public class BehaviorTarget {

  public PGElement element;

  public int count;

  private boolean active = true;

  public BehaviorTarget(PGElement element) {
    this.element = element;
  }

  public boolean isActive() {
    return active;
  }

  public void trigger() {
    active = false;
    element.kernel.showStatus(Messages.getMessage("BehaviorTarget") + " " + count);
  }
}
