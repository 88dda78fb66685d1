package app.construction;

import java.util.Stack;
import java.util.Vector;

/**
 * The state of a graph walk: the nodes still to visit, the node visited and the link of it the walk
 * follows.
 */
public class ExecutionState {

  public Stack stack = new Stack();

  public boolean finished;

  public Node current;

  /**
   * The links from the current node, null until the walk looks at them.
   */
  public Vector currentLinks;

  public NodeLink currentLink;

  public int linkIndex;
}
