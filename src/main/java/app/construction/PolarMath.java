package app.construction;

import java.awt.Point;

/**
 * Polar coordinates on the screen, with the y axis pointing up and angles counted
 * counterclockwise from the x axis.
 */
public class PolarMath {

	/**
	 * The point at the angle and the distance r from the origin.
	 */
	public static Point toPoint(double angle, int r) {
		return new Point((int) Math.round(r * Math.cos(angle)), (int) Math.round(r * Math.sin(angle)));
	}

	/**
	 * What to take off a point at the angle so that a label of width w and height h lies outside
	 * it, away from the origin: its left edge is at the point on the right, its right edge on the
	 * left, and so on around. y is the offset of the label's lower edge.
	 */
	public static Point labelOffset(int w, int h, double angle) {
		return new Point((int) Math.round(w * (1 - Math.cos(angle)) / 2),
				(int) Math.round(h * (1 - Math.sin(angle)) / 2));
	}

	public static int radius(int dx, int dy) {
		return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
	}

	/**
	 * The angle of (dx, dy), counted from start, from 0 up to 2 pi.
	 */
	public static double angle(int dx, int dy, double start) {
		double a = Math.atan2(dy, dx) - start;
		while (a < 0) {
			a += 2 * Math.PI;
		}
		return a % (2 * Math.PI);
	}
}
