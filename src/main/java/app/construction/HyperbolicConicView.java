package app.construction;

/**
 * View of a conic or circle of the hyperbolic plane: in the Klein model a circle is a conic inside the disk.
 */
public class HyperbolicConicView extends AbstractMarkerHandle {

	public HyperbolicConicView(Conic el, DrawContext context) {
		super(el, context);
	}
}
