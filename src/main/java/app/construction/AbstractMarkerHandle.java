package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * View of a conic element (Conic): the curve of its matrix and the screen position of
 * the element in centerX, centerY. The curve is sampled along rays from the conic's center, so
 * circles, ellipses and hyperbolas are drawn; a parabola has its center at infinity and is not.
 */
public abstract class AbstractMarkerHandle extends ElementView {

	private static final int SAMPLES = 120;

	public int centerX, centerY;

	public int offsetX, offsetY;

	public int[] xs = new int[SAMPLES + 1];
	public int[] ys = new int[SAMPLES + 1];
	public boolean[] onCurve = new boolean[SAMPLES + 1];

	private Vec vec = new Vec();
	private Point screenPoint = new Point();

	public AbstractMarkerHandle(PGElement pe, DrawContext context) {
		super(pe, context);
	}

	public void refreshState() {
		super.refreshState();
		Conic conic = (Conic) element;
		conic.computeVector(vec);
		if (context.transform.toPoint(vec, screenPoint)) {
			centerX = screenPoint.x;
			centerY = screenPoint.y;
		}
		Matrix m = conic.matrix;
		vec.setCenterOf(m);
		boolean finite = vec.zr != 0.0;
		vec.dehomogenize();
		double cx = vec.xr;
		double cy = vec.yr;
		// the value of the conic at its center
		double q = m.a * cx * cx + 2 * m.c * cx * cy + m.i * cy * cy + 2 * m.e * cx + 2 * m.k * cy
				+ m.q;
		for (int s = 0; s <= SAMPLES; s++) {
			double angle = 2 * Math.PI * s / SAMPLES;
			double u = Math.cos(angle);
			double v = Math.sin(angle);
			// along the ray the conic is q + t^2 (u, v) A (u, v)
			double tt = -q / (m.a * u * u + 2 * m.c * u * v + m.i * v * v);
			onCurve[s] = finite && tt > 0;
			if (onCurve[s]) {
				double t = Math.sqrt(tt);
				vec.set(cx + t * u, cy + t * v, 1.0);
				onCurve[s] = context.transform.toPoint(vec, screenPoint);
				xs[s] = screenPoint.x;
				ys[s] = screenPoint.y;
			}
		}
	}

	/**
	 * Draws each run of samples on the curve as one polyline.
	 */
	public void draw(Graphics2D g) {
		g.setColor(getBaseColor());
		int start = 0;
		for (int s = 0; s <= SAMPLES + 1; s++) {
			if (s == SAMPLES + 1 || !onCurve[s]) {
				if (s - start > 1) {
					int[] rx = new int[s - start];
					int[] ry = new int[s - start];
					System.arraycopy(xs, start, rx, 0, s - start);
					System.arraycopy(ys, start, ry, 0, s - start);
					PolylineRenderer.drawPolyline(g, rx, ry, s - start, getColorKey().thickness);
				}
				start = s + 1;
			}
		}
	}

	/**
	 * Hits within 3 pixels of the curve.
	 */
	public boolean contains(int x, int y) {
		for (int s = 0; s < SAMPLES; s++) {
			if (onCurve[s] && onCurve[s + 1] && isNear(x, y, xs[s], ys[s], xs[s + 1], ys[s + 1])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The colour of the marker.
	 */
	public Color paintForeground() {
		return getBaseColor();
	}
}
