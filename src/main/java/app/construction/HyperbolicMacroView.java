package app.construction;

import de.telnetec.geometry.PGMElement;

/**
 * View of a measure in the hyperbolic view: its value, written at its position.
 */
public class HyperbolicMacroView extends MeasurePortView {

	public HyperbolicMacroView(PGMElement el, DrawContext context) {
		super(el, context);
	}
}
