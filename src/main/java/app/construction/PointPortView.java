package app.construction;

import de.telnetec.geometry.PGElement;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * View of a point: a disc of the point size with an outline.
 */
public class PointPortView extends ElementView {

	public Point screenPoint = new Point();

	public PointPortView(PGElement pe, DrawContext context) {
		super(pe, context);
	}

	public void refreshState() {
		super.refreshState();
		// Points at infinity have no screen position and are not drawn.
		visible = visible
				&& context.transform.toPoint(((PhysicalElement) element).position, screenPoint);
	}

	public int getPriority() {
		return 2;
	}

	public void draw(Graphics2D g) {
		int r = computeSize();
		g.setColor(getBaseColor());
		g.fillOval(screenPoint.x - r, screenPoint.y - r, 2 * r, 2 * r);
		g.setColor(context.palette.getForeground());
		g.drawOval(screenPoint.x - r, screenPoint.y - r, 2 * r, 2 * r);
		if (element.scribble != null) {
			g.setColor(getNormalColor());
			element.scribble.draw(g, screenPoint, ((EuclideanProjection) context.transform).scale);
		}
	}

	public boolean contains(int x, int y) {
		int r = computeSize() + 2;
		int dx = x - screenPoint.x;
		int dy = y - screenPoint.y;
		return dx * dx + dy * dy <= r * r;
	}
}
