package app.construction;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

/**
 * Draws polylines of a given width in pixels, and the lines of a view in its style.
 */
public class PolylineRenderer {

	private DrawStyle style = new DrawStyle();

	public DrawStyle getStyle() {
		return style;
	}

	public static void drawPolyline(Graphics2D g, int[] x, int[] y, int n, double width) {
		Stroke old = g.getStroke();
		g.setStroke(new BasicStroke((float) width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.drawPolyline(x, y, n);
		g.setStroke(old);
	}

	/**
	 * The wide band under a line of width current, widened by the key's thickness on both sides.
	 */
	public static void drawHighlight(Graphics2D g, MutablePoint p1, MutablePoint p2, int current,
			ColorKey key, DrawStyle style) {
		drawSegment(g, p1, p2, new BasicStroke(current + 2 * key.thickness, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
	}

	/**
	 * The line itself, dashed when the style's dash length is above 1.
	 */
	public static void drawLine(Graphics2D g, MutablePoint p1, MutablePoint p2, int current,
			ColorKey key, DrawStyle style) {
		float dash = (float) style.getDashLength();
		drawSegment(g, p1, p2, dash > 1 ? new BasicStroke(current, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_ROUND, 10, new float[] {dash, dash}, 0) : new BasicStroke(current));
	}

	private static void drawSegment(Graphics2D g, MutablePoint p1, MutablePoint p2, Stroke stroke) {
		Stroke old = g.getStroke();
		g.setStroke(stroke);
		g.draw(new Line2D.Double(p1, p2));
		g.setStroke(old);
	}
}
