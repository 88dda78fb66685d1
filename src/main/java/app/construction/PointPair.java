/*
 * Directed link between two nodes. Equality depends on order, so A→B does not equal B→A, and the
 * third constructor argument plays no part in it.
 */
package app.construction;

import de.telnetec.api.CindyObject;

public class PointPair extends NodeLink {

  
  public PointPair(Node a, Node b, CindyObject c) {
    super(a, b, c);
    
  }
  
  public Node first() { return getFrom(); }
  public Node second() { return getTo(); }
  
  public boolean equals(Object o) {
    if (o instanceof PointPair) {
      PointPair l = (PointPair)o;
      return first().equals(l.first()) && second().equals(l.second());
    }
    return false;
  }
  

  public String toString() {
    return first().getName() + " -> " + second().getName();
  }
}
