/*
 * Keeps a line through one point in a stored direction, a point at infinity, which the user
 * changes as an ElementTool: begin, optionally attach, end, then dragTo steps and finish. attach
 * makes the target from the picked place, end saves the current direction as start, dragTo moves
 * between the two and finish sets the target. update crosses the point with the direction, and
 * saveState and loadState keep the direction.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.ElementFilter;
import app.construction.ElementTool;
import app.construction.Line;
import app.construction.PhysicalElement;
import app.construction.Plugin;
import app.construction.StateStore;
import app.construction.Storage;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The line through a point in a direction the user drags: attach gives a second point of the
 * line, and its direction, a point at infinity, is kept as the point moves.
 */
public class Through extends BaseFunction implements ElementTool, SemiMultiAddable {
    public Vec point, result;
    /**
     * (1, 0, 0) is the point at infinity along x, so until it is changed the line runs parallel to
     * the x axis.
     */
    public Vec direction = new Vec(1, 0, 0), start = new Vec(), target = new Vec();
    public boolean pendingUpdate;

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        point = ((PhysicalElement) this.parents[0]).position;
    }

    public PGElement[] createElements() {
        children = new PGElement[] { new Line() };
        result = ((Line) children[0]).coordinates;
        children[0].algorithm = this;
        return children;
    }

    public void update() {
        result.cross(point, direction).normalize().updateStatus(point.status);
    }

    public void begin() {
        pendingUpdate = true;
    }

    public void attach(PGElement element, Vec where) {
        // The picked place minus the point, the way from the point toward it, becomes the target
        // direction.
        target.setDifference(where, point);
        pendingUpdate = false;
    }

    public void end() {
        start.assign(direction);
        // With no attach since begin, the target equals the current direction, and the drag leaves
        // the line as it is.
        if (pendingUpdate)
            target.assign(direction);
    }

    public void dragTo(Complex c) {
        // c = 0.5 gives the direction halfway, start + 0.5 (target - start).
        Vec d = new Vec(target).subtract(start).scale(c);
        direction.assign(start).add(d);
    }

    public void finish() {
        direction.assign(target);
    }

    /**
     * The direction's homogeneous coordinates, each a complex number.
     */
    public void saveState(Storage stream, StateStore state) {
        stream.write(new Complex(direction.xr, direction.xi));
        stream.write(new Complex(direction.yr, direction.yi));
        stream.write(new Complex(direction.zr, direction.zi));
    }

    public void loadState(Storage stream, StateStore state) {
        Complex x = new Complex(), y = new Complex(), z = new Complex();
        stream.read(x);
        stream.read(y);
        stream.read(z);
        direction.setComplex(x.real, x.imag, y.real, y.imag, z.real, z.imag);
    }

    public Class associate() {
        return Join.class;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public boolean accepts(Plugin element) {
        return element instanceof Through;
    }
}
