package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * View of a line on the sphere: its great circle, drawn from points along it. The sphere shows its
 * front half only, so the circle is cut where it passes the rim.
 */
public class SphereLineView extends ElementView {

	private static final int SAMPLES = 90;

	public int[] xs = new int[SAMPLES + 1];
	public int[] ys = new int[SAMPLES + 1];

	private Vec line = new Vec();
	private Vec u = new Vec();
	private Vec v = new Vec();
	private Vec p = new Vec();
	private Point screenPoint = new Point();

	public SphereLineView(PGElement el, DrawContext context) {
		super(el, context);
	}

	public void refreshState() {
		super.refreshState();
		line.assign(((Line) element).coordinates).realize().normalize();
		// u and v span the plane of the line's points: both are at right angles to the line
		u.cross(line, Math.abs(line.xr) < 0.5 ? new Vec(1, 0, 0) : new Vec(0, 1, 0)).normalize();
		v.cross(line, u).normalize();
		for (int i = 0; i <= SAMPLES; i++) {
			double a = Math.PI * i / SAMPLES;
			p.assign(u).scale(Math.cos(a)).add(new Vec(v).scale(Math.sin(a)));
			context.transform.toPoint(p, screenPoint);
			xs[i] = screenPoint.x;
			ys[i] = screenPoint.y;
		}
	}

	/**
	 * True when the step from sample i - 1 to sample i crosses the rim: it jumps to the other side.
	 */
	private boolean cut(int i) {
		int r = ((SphereProjection) context.transform).radius;
		return Math.abs(xs[i] - xs[i - 1]) + Math.abs(ys[i] - ys[i - 1]) > r / 2;
	}

	public void draw(Graphics2D g) {
		g.setColor(getBaseColor());
		int start = 0;
		for (int i = 1; i <= SAMPLES + 1; i++) {
			if (i == SAMPLES + 1 || cut(i)) {
				int[] rx = new int[i - start];
				int[] ry = new int[i - start];
				System.arraycopy(xs, start, rx, 0, i - start);
				System.arraycopy(ys, start, ry, 0, i - start);
				PolylineRenderer.drawPolyline(g, rx, ry, i - start, getColorKey().thickness);
				start = i;
			}
		}
	}

	public boolean contains(int x, int y) {
		for (int i = 1; i <= SAMPLES; i++) {
			if (!cut(i) && isNear(x, y, xs[i - 1], ys[i - 1], xs[i], ys[i])) {
				return true;
			}
		}
		return false;
	}
}
