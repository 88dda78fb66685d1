/*
 * Intersects a conic with a line and places the child point on one of the two intersections,
 * chosen by comparing their distances to a reference point. setParents expects parents in the
 * order conic, line, point, and update needs the child from createElements. Unlike the two-conic
 * case, nothing gates the computation on status, so the child is reassigned on every update.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.Formatter;
import app.construction.IncidenceStatement;
import app.construction.Line;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.Conic;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.util.Vector;

public class OtherIntersectionCL extends BaseFunction {
    /**
     * transformA and transformB are scratch matrices rebuilt on each update.
     */
    public Matrix circle, transformA = new Matrix(), transformB = new Matrix();
    public Vec line, referencePoint, solutionOne, solutionTwo;

    public OtherIntersectionCL() {
        solutionOne = new Vec();
        solutionTwo = new Vec();
    }

    public void update() {
        // transformB is built from the line, and transformA = Bᵀ·C·B restricts the conic to it.
        transformB.setFromLine(line);
        transformA.assign(transformB).transpose().multiply(circle).multiply(transformB);
        // makeRankOne and extractPoints, in that order, yield the two intersection points.
        transformA.makeRankOne(transformB);

        transformA.extractPoints(solutionOne, solutionTwo);

        // Both solutions carry the union of the conic's flags and the line's status.
        solutionOne.updateStatus(circle.flags | line.status);
        solutionTwo.updateStatus(circle.flags | line.status);

        int choice = 0;

        // Example: distA = 0.5 and distB = 2.0 set choice to 2, so the child takes solutionTwo.
        double distA = referencePoint.distance(solutionOne);
        double distB = referencePoint.distance(solutionTwo);

        // A tie or a nearer solutionTwo leaves choice at 0, so the child takes solutionOne.
        if (distA < distB) {
            choice = 2;
        }

        switch (choice) {
            case 0:
                ((PhysicalElement)children[0]).position.assign(solutionOne);
                break;
            case 2:
                ((PhysicalElement)children[0]).position.assign(solutionTwo);
                break;
        }
    }



    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        // A failing cast is printed and swallowed, which leaves the later fields unassigned.
        try {
            circle = ((Conic) this.parents[0]).matrix;
            line = ((Line)this.parents[1]).coordinates;
            referencePoint = ((PhysicalElement)this.parents[2]).position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PGElement[] createElements() {
        children=new PGElement[1];
        children[0] = new PhysicalElement();
        children[0].algorithm = this;
        return children;
    }

    /**
     * Incidences are added for the conic and for the line, each computed once.
     */
    public void addDependents(Vector v, PGElement current) {
        BaseFunction algo = new IncidenceStatement();
        algo.setParents(new PGElement[] { parents[0], children[0] });
        algo.createElements();
        algo.update();
        v.addElement(algo);

        algo = new IncidenceStatement();
        algo.setParents(new PGElement[] { parents[1], children[0] });
        algo.createElements();
        algo.update();
        v.addElement(algo);
    }

    public String describe(Formatter formatter) {
        StringBuffer result = new StringBuffer();
        boolean writtenBefore = false;
        for (int i = 0; i < parents.length; i++) {
            if (parents[i].hidden)
                continue;
            if (writtenBefore)
                result.append(";");
            writtenBefore = true;
            if (i == parents.length-1)
                result.append("^\u00AC");
            result.append(parents[i].getName());
        }
        return result.toString();
    }

}
