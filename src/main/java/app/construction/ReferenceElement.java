/*
 * Dockable mode for an element that refers to another. The target is read from the element at
 * construction and again on each register, after the base registration.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public class ReferenceElement extends DockablePGMode {

	public ReferenceElement(DrawContext drawContext, PGElement el) {
		super(el, drawContext);
		referenced = ((ReferencingElement) el).target;
	}

	public boolean isReference() {
		return true;
	}

	public void register() {
		super.register();
		referenced = ((ReferencingElement) element).target;
	}

	public int getModeId() {
		return 0;
	}

}
