/*
 * From two conic matrices it derives a line by cross-scaling their coefficients and subtracting,
 * then restricts the first conic to that line and extracts two points. The child point receives
 * one of them, chosen by comparing their distances to a reference point. setParents expects
 * parents in the order conic, conic, point. addDependents adds one incidence per conic, and
 * describe lists the parent names.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.Formatter;
import app.construction.IncidenceStatement;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.Conic;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.util.Vector;

public class OtherIntersectionCC extends BaseFunction {
    /**
     * transformA and transformB are scratch matrices overwritten on each update.
     */
    public Matrix circleA, circleB, transformA = new Matrix(), transformB = new Matrix();
    public Vec referencePoint, solutionOne, solutionTwo;
    private Complex tmpComplex = new Complex();    private Vec tmpVecD,commonLine;

    public OtherIntersectionCC() {
        solutionOne = new Vec();
        solutionTwo = new Vec();
        commonLine=new Vec();
        tmpVecD=new Vec();
    }

    public void update() {
        // eliminate the quadratic part to get the common line of both circles
        tmpComplex.setFromMatrix(circleB);
        // commonLine = coeffs(A)·s(B) − coeffs(B)·s(A), where s is the scalar that setFromMatrix
        // reads from the other matrix. The shared term cancels in the difference.
        commonLine.setCoefficients(circleA).scale(tmpComplex);
        tmpComplex.setFromMatrix(circleA);
        tmpVecD.setCoefficients(circleB).scale(tmpComplex);
        commonLine.subtract(tmpVecD);
        // Only the z component is halved, after the subtraction; the x and y components keep their
        // computed values.
        commonLine.zr *= .5;
        commonLine.zi *= .5;
        
        // When updateStatus returns false, both solutions are cleared and the child keeps its
        // previous position.
        if (commonLine.updateStatus(circleA.flags | circleB.flags)) {
            transformB.setFromLine(commonLine);
            // transformA = Bᵀ·A·B expresses circleA in the coordinates of the common line.
            transformA.assign(transformB).transpose().multiply(circleA).multiply(transformB);
            transformA.makeRankOne(transformB);

            transformA.extractPoints(solutionOne, solutionTwo);

            solutionOne.updateStatus(circleA.flags | circleB.flags);
            solutionTwo.updateStatus(circleA.flags | circleB.flags);
            int choice = 0;

            // Trace: distA = 1 and distB = 3 make choice 2, so the child takes solutionTwo. Equal
            // distances leave choice at 0, so the child takes solutionOne.
            double distA = referencePoint.distance(solutionOne);
            double distB = referencePoint.distance(solutionTwo);

            if (distA < distB) {
                choice = 2;
            }

            // choice is only ever 0 or 2, so exactly one case runs.
            switch (choice) {
                case 0:
                    ((PhysicalElement)children[0]).position.assign(solutionOne);
                    break;
                case 2:
                    ((PhysicalElement)children[0]).position.assign(solutionTwo);
                    break;
            }
        } else {
            solutionOne.clear();
            solutionTwo.clear();
        }
    }



    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        // No try/catch here: a parent of the wrong type throws a ClassCastException to the caller.
        circleA = ((Conic) this.parents[0]).matrix;
        circleB = ((Conic) this.parents[1]).matrix;
        referencePoint = ((PhysicalElement)this.parents[2]).position;
    }

    public PGElement[] createElements() {
        children=new PGElement[1];
        children[0] = new PhysicalElement();
        children[0].algorithm = this;
        return children;
    }

    public void addDependents(Vector v, PGElement current) {
        // Two incidences are added, one for each conic, each computed once before insertion.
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
                result.append("\u00AC");
            result.append(parents[i].getName());
        }
        return result.toString();
    }

}
