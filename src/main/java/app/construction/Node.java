package app.construction;

import de.telnetec.api.CindyObject;

/**
 * A node of a graph walk: a point, handled through its CindyObject.
 */
public class Node {

  public CindyObject drawable;

  public Node(CindyObject drawable) {
    this.drawable = drawable;
  }

  public String getName() {
    return drawable.getElement().getName();
  }
}
