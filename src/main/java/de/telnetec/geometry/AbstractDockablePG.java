package de.telnetec.geometry;

import app.construction.Dock;
import app.construction.MutablePoint;
import app.construction.ExportContext;
import app.construction.PGRegistry;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * An element that joins a dispatcher through init and sits at a place of the view, such as a
 * text or the dispatcher's animation.
 */
public abstract class AbstractDockablePG extends PGElement {

  /**
   * The dispatcher the element joined, or null before init.
   */
  public Dispatcher engine;

  /**
   * The world point the element sits at; its view puts the element's corner there.
   */
  public Vec dockVector = new Vec(0.0, 0.0, 1.0);

  /**
   * The place the element is docked at, or null when it stands on its own.
   */
  public Dock dock;

  /**
   * The element the dockable sits beside, its layer, opacity and place in that layer; a
   * DockableSnapshot keeps and restores them.
   */
  public PGElement dockElement;

  private int dockLayer;

  public double dockOpacity = 0.5;

  public MutablePoint dockAttributes = new MutablePoint();

  public int getDockLayer() {
    return dockLayer;
  }

  public void setDockLayer(int layer) {
    dockLayer = layer;
  }

  private PGRegistry registry = new PGRegistry();

  /**
   * Joins the element to the dispatcher.
   */
  public void init(Dispatcher dispatcher) {
    engine = dispatcher;
  }

  /**
   * A list of its own of the base styles, which a subclass adds its attributes to.
   */
  public Vector getAttributes() {
    return new Vector(super.getAttributes());
  }

  /**
   * The element's views.
   */
  public PGRegistry getRegistry() {
    return registry;
  }

  /**
   * The lines that make the element again are written by the construction's export; a dockable
   * element adds none before its own.
   */
  public void writeTo(PrintWriter w, ExportContext context) {
  }

  /**
   * The lines written after the element's own; none.
   */
  public void writeExtras(PrintWriter w) {
  }

  /**
   * Sets how the element is drawn from the numbers of a construction file: drawn or visible 0
   * hides it, size is its size and alpha its opacity; the other values are kept. Returns null, as
   * every value was taken.
   */
  public String setAppearance(Complex drawn, Complex visible, Complex size, Complex decimals,
      Complex colorRGB, Complex alpha, Boolean pinned, Boolean labelVisible) {
    hidden = drawn.real == 0.0 || visible.real == 0.0;
    appearance.setPointSize((int) size.real);
    opacity = alpha.real;
    return null;
  }
}
