package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.Line;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.Conic;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The parabola with a focus and a directrix: the points as far from the point as from the line.
 * Parent order is [0] point, [1] line.
 */
public class ConicParabolaPL extends BaseFunction {
    public Vec focus, line;
    public Conic conic;

    public Vec getPoint() {
        return focus;
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        focus = ((PhysicalElement) this.parents[0]).position;
        line = ((Line) this.parents[1]).coordinates;
    }

    public PGElement[] createElements() {
        conic = new Conic();
        conic.isConicParabola = true;
        conic.algorithm = this;
        children = new PGElement[] { conic };
        return children;
    }

    /**
     * (a^2 + b^2) |x - focus|^2 - (a x + b y + c)^2, with the distance from the circle of radius
     * 0 around the focus.
     */
    public void update() {
        Complex n = new Complex(line.xr, line.xi).multiply(new Complex(line.xr, line.xi))
                .add(new Complex(line.yr, line.yi).multiply(new Complex(line.yr, line.yi)));
        geometry.circle(new Vec(focus).dehomogenize(), new Complex(), conic.matrix);
        conic.matrix.scale(n).add(new Matrix().setSymmetricProduct(line, line).scale(-1.0))
                .normalize();
    }
}
