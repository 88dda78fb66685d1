package app.construction;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * A freehand drawing: strokes of points relative to the element it goes with, in world units.
 */
public class Scribble {
	public Vector strokes = new Vector();

	public void startStroke() {
		strokes.addElement(new Vector());
	}

	public void addPoint(MutablePoint p) {
		((Vector) strokes.lastElement()).addElement(p);
	}

	/**
	 * Draws the strokes from the screen point at, scale pixels to the unit.
	 */
	public void draw(Graphics2D g, Point2D at, double scale) {
		for (int i = 0; i < strokes.size(); i++) {
			Vector stroke = (Vector) strokes.elementAt(i);
			for (int j = 1; j < stroke.size(); j++) {
				MutablePoint p = (MutablePoint) stroke.elementAt(j - 1);
				MutablePoint q = (MutablePoint) stroke.elementAt(j);
				g.drawLine((int) (at.getX() + p.x * scale), (int) (at.getY() + p.y * scale),
						(int) (at.getX() + q.x * scale), (int) (at.getY() + q.y * scale));
			}
		}
	}
}
