/*
 * View of a dockable element whose state is a single screen point, the element's dock vector
 * mapped through the context transform. needsUpdate also reports changes of the dock by comparing
 * change counts.
 */
package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;

public abstract class DockablePGMode extends ElementView {

	public MutablePoint state=new MutablePoint();
	public int getDimension() {
		return 3;
	}
	private int lastVersion=0;
	public DockablePGMode(de.telnetec.geometry.PGElement element,
			DrawContext drawContext) {
		super(element, drawContext);
	}

	abstract public int getModeId();

	/**
	 * The state point is the screen place of the element's dock vector.
	 */
	public void refreshState() {
		super.refreshState();
		// A failed mapping hides the view even if the base class marked it visible.
		visible = visible && context.transform.toPoint(getDockable().dockVector, state);
	}

	public MutablePoint getStateAt(int ev, int i) {
		return state;
	}

	public boolean needsUpdate() {
		AbstractDockablePG dockable = (AbstractDockablePG) super.element;
		boolean update = super.needsUpdate();
		if (dockable.dock != null) {
			// the dock is only asked when nothing else forces an update
			update = update || dockable.dock.changedSince(lastVersion);
			// Advanced even when the dock was not asked, so dock changes are absorbed by an update
			// forced elsewhere.
			lastVersion = dockable.dock.changes.count();
		}
		return update;
	}

	public void register() {
		AbstractDockablePG dockable = (AbstractDockablePG) super.element;
		super.pgData = ((PGElement) dockable).data;
		PGRegistry registry = dockable.getRegistry();
		if (registry != null)
			registry.add(this);
	}

	public AbstractDockablePG getDockable() {
		return (AbstractDockablePG) super.element;
	}

	
}
