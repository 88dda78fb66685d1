package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Point;

/**
 * View of a line of the hyperbolic view: the chord of the disk between the two points where the
 * line meets the rim, the absolute; a line that misses the disk is not drawn. In dual mode it shows
 * a point as its polar line, drawn across the view as the point view draws points outside the disk.
 */
public class HyperbolicLineView extends ParametricPortView {

	private Point screenPoint = new Point();

	public HyperbolicLineView(PGElement el, DrawContext context) {
		super(el, context);
	}

	protected Vec lineCoordinates() {
		if (element instanceof Line) {
			return ((Line) element).coordinates;
		}
		return new Vec(((PhysicalElement) element).position)
				.transform(AbstractGeometry.HYPERBOLIC.getProjection());
	}

	public void refreshState() {
		super.refreshState();
		if (visible && element instanceof Line) {
			visible = chord(new Vec(lineCoordinates()).realize());
		}
	}

	/**
	 * The ends of the chord of the line ax + by + c = 0 in the unit disk lie on both sides of the
	 * foot of the perpendicular from the centre, -c (a, b) / (a^2 + b^2), along (-b, a). Returns
	 * false when the line misses the disk.
	 */
	private boolean chord(Vec line) {
		double n = line.xr * line.xr + line.yr * line.yr;
		double d = line.zr * line.zr / n;
		if (!(d < 1)) {
			return false;
		}
		double h = Math.sqrt((1 - d) / n);
		for (int i = 0; i < 2; i++) {
			double s = i == 0 ? h : -h;
			context.transform.toPoint(new Vec(-line.xr * line.zr / n - s * line.yr,
					-line.yr * line.zr / n + s * line.xr, 1), screenPoint);
			xs[i] = screenPoint.x;
			ys[i] = screenPoint.y;
		}
		return true;
	}
}
