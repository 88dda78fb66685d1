/*
 * Keeps a circle around one parent point whose squared radius the user changes by dragging. A drag
 * is expected to run begin, an optional attach, end, any number of dragTo, then finish. attach
 * sets the target to the squared distance from the center to where. Without attach, end makes the
 * target equal to the current value, so the drag leaves the circle as it is.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.Circle;
import app.construction.ElementFilter;
import app.construction.ElementTool;
import app.construction.PhysicalElement;
import app.construction.Plugin;
import app.construction.StateStore;
import app.construction.Storage;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The circle around a point whose radius the user drags: attach gives a point the circle passes
 * through, and the squared radius is kept, like the place of a free point.
 */
public class CircleByRadius extends BaseFunction implements ElementTool, SemiMultiAddable {
    public Vec center;
    public Circle circle;
    public Complex squaredRadius = new Complex(1.0), start = new Complex(), target = new Complex();
    public boolean pendingUpdate;

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        center = ((PhysicalElement) this.parents[0]).position;
    }

    public PGElement[] createElements() {
        circle = new Circle();
        circle.setGeometry(geometry);
        circle.algorithm = this;
        children = new PGElement[] { circle };
        return children;
    }

    public void update() {
        geometry.circle(center, squaredRadius, circle.matrix);
        circle.matrix.normalize().flags = center.status;
    }

    public void begin() {
        // Stays true until attach gives a target; end reads it.
        pendingUpdate = true;
    }

    public void attach(PGElement element, Vec where) {
        geometry.computeSquaredDistance(center, where, target);
        pendingUpdate = false;
    }

    public void end() {
        // The drag starts from the current squared radius.
        start.assign(squaredRadius);
        if (pendingUpdate)
            target.assign(squaredRadius);
    }

    /**
     * dragTo moves the squared radius between start and target according to c; update must then
     * run for the circle to follow.
     */
    public void dragTo(Complex c) {
        squaredRadius.interpolate(start, target, c);
    }

    /**
     * The drag ends exactly on the target, whatever dragTo reached last.
     */
    public void finish() {
        squaredRadius.assign(target);
    }

    /**
     * The squared radius.
     */
    public void saveState(Storage stream, StateStore state) {
        stream.write(squaredRadius);
    }

    public void loadState(Storage stream, StateStore state) {
        stream.read(squaredRadius);
    }

    public Class associate() {
        return CircleMP.class;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public boolean accepts(Plugin element) {
        return element instanceof CircleByRadius;
    }
}
