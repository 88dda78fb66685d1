package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * View of a straight element: a line, drawn across the whole view, or a segment.
 */
public class ParametricPortView extends ElementView {

	public int[] xs = new int[2];
	public int[] ys = new int[2];

	private Vec corner = new Vec();

	private Vec realLine = new Vec();
	private Point screenPoint = new Point();

	public ParametricPortView(PGElement el, DrawContext context) {
		super(el, context);
	}

	public void refreshState() {
		super.refreshState();
		if (element instanceof ParametricCurveElement) {
			ParametricCurveElement seg = (ParametricCurveElement) element;
			visible = visible && context.transform.toPoint(seg.start, screenPoint);
			xs[0] = screenPoint.x;
			ys[0] = screenPoint.y;
			visible = visible && context.transform.toPoint(seg.end, screenPoint);
			xs[1] = screenPoint.x;
			ys[1] = screenPoint.y;
		} else {
			visible = visible && clip(realLine.assign(lineCoordinates()).realize());
		}
	}

	/**
	 * The line the view draws: the element's.
	 */
	protected Vec lineCoordinates() {
		return ((Line) element).coordinates;
	}

	/**
	 * Finds where the line crosses the border of the view: the value of the line at the corners
	 * changes its sign between the ends of a crossed edge. Returns false when it misses the view.
	 */
	private boolean clip(Vec line) {
		int w = context.getWidth();
		int h = context.getHeight();
		int[] cx = {0, w, w, 0};
		int[] cy = {0, 0, h, h};
		double[] s = new double[4];
		for (int i = 0; i < 4; i++) {
			context.transform.toVector(cx[i], cy[i], corner);
			s[i] = line.xr * corner.xr + line.yr * corner.yr + line.zr * corner.zr;
		}
		int n = 0;
		for (int i = 0; i < 4 && n < 2; i++) {
			int j = (i + 1) % 4;
			if ((s[i] <= 0 && s[j] > 0) || (s[i] >= 0 && s[j] < 0)) {
				double t = s[i] / (s[i] - s[j]);
				xs[n] = (int) Math.round(cx[i] + t * (cx[j] - cx[i]));
				ys[n] = (int) Math.round(cy[i] + t * (cy[j] - cy[i]));
				n++;
			}
		}
		return n == 2;
	}

	public void draw(Graphics2D g) {
		g.setColor(getBaseColor());
		PolylineRenderer.drawPolyline(g, xs, ys, 2, getColorKey().thickness);
	}

	public boolean contains(int x, int y) {
		return isNear(x, y, xs[0], ys[0], xs[1], ys[1]);
	}
}
