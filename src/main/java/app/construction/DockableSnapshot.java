/*
 * Holds the docking state of an AbstractDockablePG: its vector, element, layer, opacity and
 * attributes. loadFrom copies these values in and saveTo writes them back. matches compares them
 * one by one, and copy clones the snapshot.
 */
package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

public class DockableSnapshot implements Snapshot {

  public Vec vector = new Vec();
  public PGElement element = null;
  public int layer = 0;
  public double opacity = 0.5d;
  public MutablePoint attributes = new MutablePoint();

  public DockableSnapshot() {
  }

  public DockableSnapshot(AbstractDockablePG dockablePG) {
    loadFrom(dockablePG);
  }

  public void loadFrom(Object original) {
    // The cast throws ClassCastException for any object that is not an AbstractDockablePG, and
    // saveTo and matches cast the same way.
    AbstractDockablePG dockablePG = (AbstractDockablePG) original;
    this.vector.assign(dockablePG.dockVector);
    this.element = dockablePG.dockElement;
    this.layer = dockablePG.getDockLayer();
    this.opacity = dockablePG.dockOpacity;
    this.attributes.set(dockablePG.dockAttributes);
  }

  public void saveTo(Object copy) {
    AbstractDockablePG dockablePG = (AbstractDockablePG) copy;
    dockablePG.dockVector.assign(this.vector);
    dockablePG.dockElement = this.element;
    dockablePG.setDockLayer(this.layer);
    dockablePG.dockOpacity = this.opacity;
    dockablePG.dockAttributes.set(this.attributes);    
  }

  public boolean matches(Object original) {
    AbstractDockablePG dockablePG = (AbstractDockablePG) original;
    // The element is compared by reference and opacity by exact double equality, so an opacity
    // that differs only in its last bit counts as a change.
    return dockablePG.dockVector.sameAs(this.vector)
      && dockablePG.dockElement == this.element
      && dockablePG.getDockLayer() == this.layer
      && dockablePG.dockOpacity == this.opacity
      && dockablePG.dockAttributes.equals( this.attributes);
  }
  public Snapshot copy() {
    DockableSnapshot copy = new DockableSnapshot();
    copy.vector.assign(this.vector);
    copy.element = this.element;
    copy.layer = this.layer;
    copy.opacity = this.opacity;
    copy.attributes.set(this.attributes);
    return copy;
  }
}
