package app.construction;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Measures the "Area" of a gesture: the bounds of its stroke and the stroke's length.
 */
public class AreaFactory implements AnalyzerPart {

	public void measure(Gesture gesture) {
		gesture.features.put("Area", boundsOf(gesture));
	}

	public static Area boundsOf(Gesture gesture) {
		Point first = (Point) gesture.points.elementAt(0);
		Rectangle r = new Rectangle(first);
		double length = 0;
		for (int i = 1; i < gesture.points.size(); i++) {
			Point p = (Point) gesture.points.elementAt(i);
			r.add(p);
			length += p.distance((Point) gesture.points.elementAt(i - 1));
		}
		return new Area(r.x, r.y, r.width, r.height, (int) length);
	}
}
