/*
 * Keeps a circle of a stored radius around one parent point. setParents binds the point's
 * position, createElements makes the single circle child, and update rebuilds its matrix from the
 * center and the squared radius. The radius field is never replaced: setValue, loadState and the
 * default 1 all change its value only.
 */
package de.telnetec.algorithms;

import app.construction.AbstractComplexFunction;
import app.construction.Circle;
import app.construction.ElementFactory;
import app.construction.ElementFilter;
import app.construction.Messages;
import app.construction.PhysicalElement;
import app.construction.ResultType;
import app.construction.StateStore;
import app.construction.Storage;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The circle around a point with a radius given as a value.
 */
public class CircleByFixedRadius extends AbstractComplexFunction implements MultiAddable {
    public Vec center;
    public Circle circle;
    public Complex radius = new Complex(1.0);

    public void setValue(Complex c) {
        radius.assign(c);
    }

    /**
     * The radius as the user gives it.
     */
    public static final ResultType radiusType = new ResultType(4, 0, 0, 46);

    public ResultType getResultType() {
        return radiusType;
    }

    /**
     * Only the real part is shown, so any imaginary part of the radius is dropped from the text.
     */
    public String getText() {
        return String.valueOf(radius.real);
    }

    public String getName() {
        return "radius";
    }

    public String getLabel() {
        return Messages.translateKey(getName());
    }

    /**
     * The center is the one point: a click places it.
     */
    public int getAddMode() {
        return 2;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    /**
     * parents[0] must be a PhysicalElement; center is its position vector itself, so each update
     * sees where the point is now.
     */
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
        // geometry.circle takes the squared radius, as CircleByRadius passes it: a radius of 2
        // gives 4.
        geometry.circle(center, new Complex(radius).multiply(radius), circle.matrix);
        // The circle takes over the center's status flags.
        circle.matrix.normalize().flags = center.status;
    }

    /**
     * The radius.
     */
    public void saveState(Storage stream, StateStore state) {
        stream.write(radius);
    }

    public void loadState(Storage stream, StateStore state) {
        stream.read(radius);
    }

    public void applyConstruction(ElementFactory factory) {
        setParents(new PGElement[] { factory.getPoint(0) });
    }

    /**
     * Exactly one chosen point is required; applyConstruction then uses point 0 as the center.
     */
    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 1;
    }
}
