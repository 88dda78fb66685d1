package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;

/**
 * Handles the mouse in a view once its hitTest claimed the pixel: drags (pixel x, y and the world
 * point p) and clicks.
 */
public abstract class InteractionHandler {
	public abstract void onDrag(double x, double y, Vec p);

	public abstract void onClick(Point lp, Vec p);

	public abstract boolean hitTest(Vec p, HitList ch);
}
