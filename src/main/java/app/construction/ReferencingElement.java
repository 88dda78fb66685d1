package app.construction;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;

/**
 * A dockable element that stands for another one, its target; its view is a ReferenceElement.
 */
public abstract class ReferencingElement extends AbstractDockablePG {

	public PGElement target;
}
