package app.construction;

import de.telnetec.ports.Dispatcher;

import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The hardware of a dispatcher: wires drawn over its view, each highlighted while it is enabled;
 * writeHardware exports them as text.
 */
public class HardwarePort implements Drawable {

  private Dispatcher dispatcher;

  private Vector wires = new Vector();

  public HardwarePort(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  public void add(WireEdge wire) {
    wire.register(dispatcher);
    wires.addElement(wire);
    dispatcher.repaint();
  }

  public void paintBackground(Graphics2D g, DrawContext context) {
  }

  public void paintForeground(Graphics2D g, DrawContext context) {
    for (int i = 0; i < wires.size(); i++) {
      ((WireEdge) wires.elementAt(i)).drawHighlight(g);
      ((WireEdge) wires.elementAt(i)).draw(g);
    }
  }

  public void writeHardware(PrintWriter p) {
    for (int i = 0; i < wires.size(); i++)
      ((WireEdge) wires.elementAt(i)).writeHardware(p);
  }
}
