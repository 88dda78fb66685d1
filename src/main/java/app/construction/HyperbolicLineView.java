package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * View of a line of the hyperbolic view, drawn across the view as the point view draws points
 * outside the disk; in dual mode it shows a point as its polar line.
 */
public class HyperbolicLineView extends ParametricPortView {

	public HyperbolicLineView(PGElement el, DrawContext context) {
		super(el, context);
	}

	protected Vec lineCoordinates() {
		if (element instanceof Line) {
			return ((Line) element).coordinates;
		}
		return new Vec(((PhysicalElement) element).position)
				.transform(AbstractGeometry.hyperbolicAxis.getProjection());
	}
}
