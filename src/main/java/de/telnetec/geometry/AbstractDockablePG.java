package de.telnetec.geometry;

import de.telnetec.ports.Dispatcher;

/**
 * An element that joins a dispatcher through init, such as the dispatcher's animation.
 */
public abstract class AbstractDockablePG extends PGElement {

  /**
   * Joins the element to the dispatcher; nothing to do by default.
   */
  public void init(Dispatcher dispatcher) {
  }
}
