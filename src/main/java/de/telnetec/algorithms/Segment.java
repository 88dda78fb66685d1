/*
 * Makes the join of two points as a ParametricCurveElement; update computes the line, then copies
 * both points into its start and end.
 */
package de.telnetec.algorithms;

import app.construction.Line;
import app.construction.ParametricCurveElement;

/**
 * The segment between two points.
 */
public class Segment extends Join {

    public Line newLine() {
        return new ParametricCurveElement();
    }

    public void update() {
        super.update();
        ((ParametricCurveElement) children[0]).start.assign(pointA);
        ((ParametricCurveElement) children[0]).end.assign(pointB);
    }
}
