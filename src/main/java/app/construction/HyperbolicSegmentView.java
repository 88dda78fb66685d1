package app.construction;

/**
 * View of a hyperbolic segment: the piece of a chord between its end points.
 */
public class HyperbolicSegmentView extends ParametricPortView {

	public HyperbolicSegmentView(ParametricCurveElement el, DrawContext context) {
		super(el, context);
	}
}
