package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Adds no behaviour to ElementView; only the type differs.
 */
public class ElementHandle extends ElementView {

	public ElementHandle(final PGElement element, final DrawContext view) {
		super(element, view);
	}

}
