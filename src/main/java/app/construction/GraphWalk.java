package app.construction;

import de.telnetec.api.CindyObject;
import de.telnetec.geometry.PGElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Walks the construction's graph, its points linked by the segments between them, depth first from
 * the point clicked: each node the walk comes to shows red for a moment, one step after the other,
 * and the nodes still to visit stand in a stack at the view's corner.
 */
public class GraphWalk extends AbstractPortMode {

  /**
   * The nodes visited by the last walk, in order.
   */
  public ExecutionTrace trace;

  public void run() {
    PointLineSet graph = new PointLineSet();
    Hashtable nodes = new Hashtable();
    Vector elements = dispatcher.construction.elements;
    for (int i = 0; i < elements.size(); i++) {
      if (elements.elementAt(i) instanceof PhysicalElement) {
        Node n = new Node(new CindyObject((PGElement) elements.elementAt(i)));
        nodes.put(elements.elementAt(i), n);
        graph.getPoints().addElement(n);
      }
    }
    for (int i = 0; i < elements.size(); i++) {
      PGElement e = (PGElement) elements.elementAt(i);
      if (e instanceof ParametricCurveElement && e.algorithm != null) {
        Node a = (Node) nodes.get(e.algorithm.parents[0]);
        Node b = (Node) nodes.get(e.algorithm.parents[1]);
        if (a != null && b != null) {
          graph.getLines().addElement(new PointPair(a, b, new CindyObject(e)));
          graph.getLines().addElement(new PointPair(b, a, new CindyObject(e)));
        }
      }
    }
    if (nodes.get(element) == null)
      return;
    ExecutionState state = new ExecutionState();
    // the nodes still to visit are shown at the view's corner while the walk goes on
    StackView shown = new StackView() {
      public void drawItem(Graphics2D g, Object item, int x, int y, int width, int height) {
        g.drawString(((Node) item).getName(), x + 3, y + height - 3);
      }
    };
    shown.items = state.stack;
    dispatcher.addOverlay(shown);
    trace = new ExecutionTrace();
    Instruction pop = PopNode.FACTORY.create(state, trace, null);
    state.stack.push(nodes.get(element));
    pop.execute();
    while (!state.finished) {
      if (!trace.contains(state.current)) {
        trace.addElement(state.current);
        state.current.drawable.flash(Color.red, 200, 1);
        stepTurtle();
        state.currentLinks = new Vector();
        for (int i = 0; i < graph.getLines().size(); i++) {
          if (((PointPair) graph.getLines().elementAt(i)).first() == state.current)
            state.currentLinks.addElement(graph.getLines().elementAt(i));
        }
        // pushed last to first, so that the first link is followed first
        for (state.linkIndex = state.currentLinks.size() - 1; state.linkIndex >= 0;
            state.linkIndex--) {
          state.currentLink = (NodeLink) state.currentLinks.elementAt(state.linkIndex);
          state.stack.push(state.currentLink.getTo());
        }
        // laid out again, to its new height
        dispatcher.removeOverlay(shown);
        dispatcher.addOverlay(shown);
      }
      pop.execute();
    }
    dispatcher.removeOverlay(shown);
  }
}
