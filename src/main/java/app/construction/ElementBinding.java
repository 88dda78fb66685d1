package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * Adds nothing to ElementAdapter; the element and draw context pass straight through.
 */
public class ElementBinding extends ElementView {

	public ElementBinding(PGElement nestedElement,
			DrawContext equalsWhatever) {
		super(nestedElement, equalsWhatever);
	}

}
