package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Graphics2D;

/**
 * View of an element shown as a point: a disc of radius pixels around center, which subclasses
 * set in refreshState from the world point position. While cached is false the view takes its
 * point anew on each refresh.
 */
public abstract class AbstractPointHandle extends ElementView {

	public boolean cached;

	public boolean dirty;

	public Vec position = new Vec();

	public MutablePoint center = new MutablePoint();

	public int radius;

	public AbstractPointHandle(PGElement pe, DrawContext context) {
		super(pe, context);
	}

	public int getPriority() {
		return 2;
	}

	/**
	 * True when the mouse may hit the handle.
	 */
	public boolean isHit() {
		return true;
	}

	public void draw(Graphics2D g) {
		int x = (int) center.getX();
		int y = (int) center.getY();
		g.setColor(getBaseColor());
		g.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
		g.setColor(context.palette.getForeground());
		g.drawOval(x - radius, y - radius, 2 * radius, 2 * radius);
	}

	public boolean contains(int x, int y) {
		double dx = x - center.getX();
		double dy = y - center.getY();
		return isHit() && dx * dx + dy * dy <= (radius + 2) * (radius + 2);
	}
}
