package app.construction;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws polylines of a given width in pixels.
 */
public class PolylineRenderer {

	public static void drawPolyline(Graphics2D g, int[] x, int[] y, int n, double width) {
		Stroke old = g.getStroke();
		g.setStroke(new BasicStroke((float) width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.drawPolyline(x, y, n);
		g.setStroke(old);
	}
}
