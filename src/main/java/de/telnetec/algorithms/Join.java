/*
 * Builds the line through two points: setParents keeps the points' positions, createElements makes
 * the line and keeps its coordinates, and update writes their cross product into those
 * coordinates, so both must run before update.
 */
package de.telnetec.algorithms;

import app.construction.Line;
import app.construction.PhysicalElement;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * The line through two points.
 */
public class Join extends TwoPointFunction {
    public Vec pointA, pointB, result;

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        pointA = ((PhysicalElement) this.parents[0]).position;
        pointB = ((PhysicalElement) this.parents[1]).position;
    }

    public PGElement[] createElements() {
        children = new PGElement[] { newLine() };
        result = ((Line) children[0]).coordinates;
        children[0].algorithm = this;
        return children;
    }

    /**
     * The kind of line made; Segment makes a segment.
     */
    public Line newLine() {
        return new Line();
    }

    public void update() {
        // The result's status is updated from the bitwise OR of both points' statuses.
        result.cross(pointA, pointB).normalize().updateStatus(pointA.status | pointB.status);
    }
}
