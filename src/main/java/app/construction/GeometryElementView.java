/*
 * Plain element view that adds nothing to its parent's construction.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

public class GeometryElementView extends ElementView {

	public GeometryElementView(PGElement el, DrawContext dc) {
		super(el, dc);
	}
}
