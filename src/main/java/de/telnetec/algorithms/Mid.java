package de.telnetec.algorithms;

import app.construction.ElementFilter;
import app.construction.ElementFactory;
import app.construction.Matrix;
import app.construction.MultiElement;
import app.construction.PhysicalElement;
import app.construction.ShapeHandle;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * Midpoint construction over two parent points. With a ShapeHandle geometry it makes one child
 * point and hands both parents and that point to the handle. Otherwise it makes two candidate
 * points and computes both here.
 */
public class Mid extends MultiElement implements MultiAddable, Definable {
    public Vec pointA, pointB, midpoint;
    public Vec scratchD = new Vec(), scratchE = new Vec(), scratchF = new Vec(), scratchG = new Vec(), scratchH = new Vec();
    private Complex tmpComplexA = new Complex(),
            tmpComplexB = new Complex(),
            tmpComplexC = new Complex(),
            tmpComplexD = new Complex(),
            tmpComplexE = new Complex(),
            tmpComplexF = new Complex(),
            tmpComplexG = new Complex(),
            tmpComplexH = new Complex(),
            tmpComplexI = new Complex(),
            tmpComplexJ = new Complex(),
            tmpComplexK = new Complex();
    private Vec tmpVecI = new Vec(), tmpVecJ = new Vec(), tmpVecO = new Vec(), tmpVecP = new Vec();

    public Matrix transform;

    public int getAddMode() {
        return 0;
    }

    public ElementFilter getDefinition() {
        return VisibleElementFilter.getInstance();
    }

    public void update() {
        // This check must agree with createElements: midpoint is bound to a child only in the
        // ShapeHandle branch.
        if (geometry instanceof ShapeHandle) {
            ((ShapeHandle) geometry).computeMidpoint(pointA, pointB, midpoint);
            return;
        }

        // join of both points, intersected with the absolute
        scratchH.cross(pointA,pointB).normalize();
        transform.intersect(scratchH,scratchF,scratchG);
        scratchF.normalize();
        scratchG.normalize();
        // These four determinants compare each parent point with the two points from intersectLine
        // on their join. The weights below come from their products.
        tmpComplexA.setDeterminant(scratchH,pointA,scratchF);
        tmpComplexC.setDeterminant(scratchH,pointA,scratchG);
        tmpComplexB.setDeterminant(scratchH,pointB,scratchF);
        tmpComplexD.setDeterminant(scratchH,pointB,scratchG);
        
        // The complex square roots fix the relative sign of the two terms. Sum and difference give
        // the two candidates, and flipping either root's branch swaps them.
        tmpComplexE.assign(tmpComplexD).multiply(tmpComplexC).sqrt();
        tmpComplexF.assign(tmpComplexB).multiply(tmpComplexA).sqrt();
        tmpVecP.assign(scratchF).scale(tmpComplexE);
        tmpVecO.assign(scratchG).scale(tmpComplexF);
        sumVec.assign(tmpVecP).add(tmpVecO);
        diffVec.assign(tmpVecP).subtract(tmpVecO);

        // the candidate with the smaller norm is recomputed from the other one
        if (sumVec.norm()<diffVec.norm()) {
          tmpComplexI.setDeterminant(scratchH, pointB,diffVec);
          tmpComplexJ.setDeterminant(scratchH, pointA,diffVec);
          tmpVecJ.assign(pointA).scale(tmpComplexI);
          tmpVecI.assign(pointB).scale(tmpComplexJ);
          sumVec.assign(tmpVecJ).add(tmpVecI);
        } else {
          tmpComplexI.setDeterminant(scratchH, pointB,sumVec);
          tmpComplexJ.setDeterminant(scratchH, pointA,sumVec);
          tmpVecJ.assign(pointA).scale(tmpComplexI);
          tmpVecI.assign(pointB).scale(tmpComplexJ);
          diffVec.assign(tmpVecJ).add(tmpVecI);
        }
        // The status is the OR of both parents' status, so a flag on either parent reaches both
        // results.
        sumVec.updateStatus(pointA.status | pointB.status);
        diffVec.updateStatus(pointA.status | pointB.status);
    }

    public void pushToView() {
        if (!(geometry instanceof ShapeHandle))
            super.pushToView();
    }

    public void refreshView() {
        if (!(geometry instanceof ShapeHandle))
            super.refreshView();
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        try {
            // Both parents must be PhysicalElements. A failed cast is only printed, and the fields
            // after it stay unset.
            pointA = ((PhysicalElement) this.parents[0]).position;
            pointB = ((PhysicalElement) this.parents[1]).position;

            transform = geometry.getProjection();
            // Each call installs a fresh scratch vector for the join line.
            scratchH = new Vec();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PGElement[] createElements() {
        if (geometry instanceof ShapeHandle) {
            children = new PGElement[1];
            children[0] = new PhysicalElement();
            midpoint = ((PhysicalElement) children[0]).position;
            children[0].algorithm = this;
        } else {
            children = new PGElement[2];
            children[0] = new PhysicalElement();
            children[1] = new PhysicalElement();
            children[0].algorithm = this;
            children[1].algorithm = this;
        }
        return children;
    }

    /**
     * Returns 0 with more than two points picked, 1 with exactly one, and 2 otherwise, including
     * zero.
     */
    public int getParentCount(ElementFactory factory) {
        if (factory.getPointCount() > 2)
            return 0;
        if (factory.getPointCount() == 1)
            return 1;
        return 2;
    }

    public void applyConstruction(ElementFactory factory) {
        setParents(new PGElement[] { factory.getPoint(0), factory.getPoint(1), });
    }

    /**
     * Needs exactly two points, because applyConstruction reads getPoint(0) and getPoint(1).
     */
    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 2;
    }

    public int getLayer() {
        if (geometry instanceof ShapeHandle)
            return 0;
        return 1;
    }
}
