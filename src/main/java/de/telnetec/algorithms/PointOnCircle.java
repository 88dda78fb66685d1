package de.telnetec.algorithms;

import app.construction.Matrix;
import app.construction.Plugin;
import app.construction.Conic;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * A point bound to a circle: it is dragged like a free point and stays on the circle, where the
 * ray from the center through it meets the circle. The ray goes through the point's real place,
 * so that the point stays real when the circle, traced along a complex path, comes back to a real
 * one.
 */
public class PointOnCircle extends FreePoint {
    public Matrix circle;
    public Vec near = new Vec(), far = new Vec();

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        circle = ((Conic) this.parents[0]).matrix;
    }

    public void update() {
        point.realize();
        point.conicIntersections(circle, near, far);
        if (point.distance(far) < point.distance(near))
            near.assign(far);
        point.assign(near).normalize();
    }

    public boolean accepts(Plugin element) {
        return element instanceof PointOnCircle && element.getParents()[0] == parents[0];
    }
}
