package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Adds nothing to ElementView; the element and draw context pass straight through.
 */
public class ElementBinding extends ElementView {

	public ElementBinding(PGElement element,
			DrawContext context) {
		super(element, context);
	}

}
