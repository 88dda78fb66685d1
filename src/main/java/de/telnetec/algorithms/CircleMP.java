/*
 * Makes the circle whose center is the first parent point and which passes through the second.
 */
package de.telnetec.algorithms;

import app.construction.Circle;
import app.construction.PhysicalElement;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * The circle around a center through a point.
 */
public class CircleMP extends TwoPointFunction {
    public Vec center, point;
    public Circle circle;

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        center = ((PhysicalElement) this.parents[0]).position;
        point = ((PhysicalElement) this.parents[1]).position;
    }

    public PGElement[] createElements() {
        circle = new Circle();
        circle.setGeometry(geometry);
        circle.algorithm = this;
        children = new PGElement[] { circle };
        return children;
    }

    public void update() {
        geometry.circleThrough(center, point, circle.matrix);
        // The circle takes both points' status flags together, so a flag set on either point is
        // set on the circle.
        circle.matrix.normalize().flags = center.status | point.status;
    }
}
