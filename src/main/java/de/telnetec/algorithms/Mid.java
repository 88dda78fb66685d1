/*
 * Computes the midpoint candidates of two parent points. When the geometry is a ShapeHandle, the
 * handle writes a single midpoint into the one child's position. Otherwise the points' join is
 * intersected with the absolute, and the two intersection points are weighted by square roots of
 * determinant products to form the inherited sumVec and diffVec. setParents binds pointA, pointB
 * and absolute, and createElements binds midpoint in the ShapeHandle case, so both must run before
 * update.
 */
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

public class Mid extends MultiElement implements MultiAddable, Definable {
    /**
     * midpoint is bound only by the ShapeHandle branch of createElements, the only branch in which
     * update reads it.
     */
    public Vec pointA, pointB, midpoint;
    /**
     * setParents replaces join with a fresh Vec, so the instance created here serves only until
     * parents are set.
     */
    public Vec idealP = new Vec(), idealQ = new Vec(), join = new Vec();
    /**
     * Scratch values are reused on every update, so no objects are allocated per call.
     */
    private Complex detAP = new Complex(),
            detBP = new Complex(),
            detAQ = new Complex(),
            detBQ = new Complex(),
            weightP = new Complex(),
            weightQ = new Complex(),
            weightA = new Complex(),
            weightB = new Complex();
    private Vec termB = new Vec(), termA = new Vec(), termQ = new Vec(), termP = new Vec();

    public Matrix absolute;

    public int getAddMode() {
        return 0;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public void update() {
        if (geometry instanceof ShapeHandle) {
            ((ShapeHandle) geometry).computeMidpoint(pointA, pointB, midpoint);
            return;
        }

        // join of both points, intersected with the absolute
        join.cross(pointA,pointB).normalize();
        // intersect writes the two points where the join meets the absolute into idealP and
        // idealQ.
        absolute.intersect(join,idealP,idealQ);
        idealP.normalize();
        idealQ.normalize();
        // These four determinants compare each parent point with the two points from intersect
        // on their join. The weights below come from their products.
        detAP.setDeterminant(join,pointA,idealP);
        detAQ.setDeterminant(join,pointA,idealQ);
        detBP.setDeterminant(join,pointB,idealP);
        detBQ.setDeterminant(join,pointB,idealQ);
        
        // Each ideal point is weighted by the square root of the product of the determinants taken
        // against the other ideal point: idealP uses detBQ·detAQ and idealQ uses detBP·detAP.
        // Complex arithmetic lets a negative product yield an imaginary weight.
        weightP.assign(detBQ).multiply(detAQ).sqrt();
        weightQ.assign(detBP).multiply(detAP).sqrt();
        termP.assign(idealP).scale(weightP);
        termQ.assign(idealQ).scale(weightQ);
        sumVec.assign(termP).add(termQ);
        diffVec.assign(termP).subtract(termQ);

        // the candidate with the smaller norm is recomputed from the other one
        if (sumVec.norm()<diffVec.norm()) {
          weightA.setDeterminant(join, pointB,diffVec);
          weightB.setDeterminant(join, pointA,diffVec);
          termA.assign(pointA).scale(weightA);
          termB.assign(pointB).scale(weightB);
          sumVec.assign(termA).add(termB);
        } else {
          weightA.setDeterminant(join, pointB,sumVec);
          weightB.setDeterminant(join, pointA,sumVec);
          termA.assign(pointA).scale(weightA);
          termB.assign(pointB).scale(weightB);
          diffVec.assign(termA).add(termB);
        }
        // Both outputs carry the union of the two parents' status bits.
        sumVec.updateStatus(pointA.status | pointB.status);
        diffVec.updateStatus(pointA.status | pointB.status);
    }

    public void pushToView() {
        // With a ShapeHandle, update has already written the midpoint directly, so the inherited
        // view push is skipped.
        if (!(geometry instanceof ShapeHandle))
            super.pushToView();
    }

    public void refreshView() {
        if (!(geometry instanceof ShapeHandle))
            super.refreshView();
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        // A failing cast or a failing getProjection is printed and swallowed, which leaves the
        // later fields unassigned.
        try {
            pointA = ((PhysicalElement) this.parents[0]).position;
            pointB = ((PhysicalElement) this.parents[1]).position;

            absolute = geometry.getProjection();
            join = new Vec();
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
     * Trace: more than two points gives 0, exactly one point gives 1, and zero or two points give
     * 2.
     */
    public int getParentCount(ElementFactory factory) {
        if (factory.getPointCount() > 2)
            return 0;
        if (factory.getPointCount() == 1)
            return 1;
        return 2;
    }

    public void applyConstruction(ElementFactory factory) {
        // Takes the factory's first two points. isConstructible guarantees that exactly two exist.
        setParents(new PGElement[] { factory.getPoint(0), factory.getPoint(1), });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 2;
    }

    /**
     * Layer 0 for ShapeHandle geometries and 1 for all others.
     */
    public int getLayer() {
        if (geometry instanceof ShapeHandle)
            return 0;
        return 1;
    }
}
