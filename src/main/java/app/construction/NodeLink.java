package app.construction;

import de.telnetec.api.CindyObject;

/**
 * A link of a graph walk from a node to a node, along the element drawn by its CindyObject.
 */
public class NodeLink {

  private Node from, to;

  public NodeLink(Node from, Node to, CindyObject drawable) {
    this.from = from;
    this.to = to;
  }

  public Node getFrom() {
    return from;
  }

  public Node getTo() {
    return to;
  }
}
