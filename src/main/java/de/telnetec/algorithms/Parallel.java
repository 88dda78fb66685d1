/*
 * setParents binds the line (parent 0), the point (parent 1), the absolute, and the line at
 * infinity in Euclidean geometry. createElements builds one child Line bound to result in
 * Euclidean geometry, and two unbound Lines otherwise. update writes result in the Euclidean case
 * and the inherited sumVec and diffVec in all other cases. Layer, dimension and view pushes follow
 * the same geometry test. addDependents links the point only to the first child.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.ElementFilter;
import app.construction.ElementFactory;
import app.construction.IncidenceStatement;
import app.construction.Line;
import app.construction.Matrix;
import app.construction.MultiElement;
import app.construction.PhysicalElement;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.Euclidean;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.util.Vector;

/**
 * In Euclidean geometry this makes one line through the point and the line's point at infinity. In
 * other geometries it makes two lines, one through each point where the given line meets the
 * absolute.
 */
public class Parallel extends MultiElement implements MultiAddable, Definable {
    /**
     * Set only when the geometry is Euclidean, the only case in which update reads it.
     */
    private Vec lineAtInfinity;
    /**
     * result is bound only by the Euclidean branch of createElements. idealP and idealQ are
     * scratch space for the non-Euclidean branch.
     */
    public Vec point, line, result, idealP = new Vec(),idealQ = new Vec();

    public int getAddMode() {
        return 1;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public void update() {
        if (geometry instanceof Euclidean) {
            // join the point with the line's point at infinity
            result.cross(line, lineAtInfinity).crossWith(point).updateStatus(point.status | line.status);
        } else {
            // Each point where the line meets the absolute is joined with the parent point, giving
            // the two outputs.
            absolute.intersect(line, idealP, idealQ);
            sumVec.cross(idealP, point).updateStatus(point.status | line.status);
            diffVec.cross(idealQ, point).updateStatus(point.status | line.status);
        }
    }

    /**
     * setParents assigns this in every geometry, including Euclidean, where update does not read
     * it.
     */
    public Matrix absolute;
    
    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        try {
            point = ((PhysicalElement)this.parents[1]).position;
            line = ((Line)this.parents[0]).coordinates;
            if (geometry instanceof Euclidean) {
                lineAtInfinity = ((Euclidean)geometry).getLineAtInfinity();
            }
            absolute = geometry.getProjection();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PGElement[] createElements() {
        if (geometry instanceof Euclidean) {
            children=new PGElement[1];
            children[0] = new Line();
            result = ((Line)children[0]).coordinates;
            children[0].algorithm = this;
        } else {
            children=new PGElement[2];
            children[0] = new Line();
            children[1] = new Line();
            children[0].algorithm = this;
            children[1].algorithm = this;
        }  
        
        return children;
    }

    /**
     * Uses the same point and line counts as Orthogonal: two or more points give 0, two or more
     * lines give 1, one point alone gives 2, one line alone gives 3, and everything else gives 4.
     */
    public int getParentCount(ElementFactory factory) {
        if (factory.getPointCount() >= 2)
            return 0;
        if (factory.getLineCount() >= 2)
            return 1;
        if (factory.getPointCount() == 1 && factory.getLineCount() == 0)
            return 2;
        if (factory.getPointCount() == 0) {
            if (factory.getLineCount() == 0)
                return 4;
            return 3;
        }
        return 4;
    }

    public void applyConstruction(ElementFactory factory) {
        // Line first and point second, matching the indices used in setParents.
        setParents(new PGElement[]{factory.getLine(0), factory.getPoint(0), });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 1 && factory.getLineCount() == 1;
    }

    public int getLayer() {
        if (geometry instanceof Euclidean) return 0;
        return 1;
    }


    public int getDimension() {
        // Euclidean construction reports dimension 0. Other geometries defer to MultiElement.
        if (geometry instanceof Euclidean)
            return 0;
        else
            return super.getDimension();
    }

    public void pushToView() {
        // In Euclidean geometry the single child already holds result, so the inherited view push
        // is skipped.
        if (!(geometry instanceof Euclidean))
            super.pushToView();
    }

    public void refreshView() {
        if (!(geometry instanceof Euclidean))
            super.refreshView();
    }

    public void addDependents(Vector v, PGElement current) {
            // Only children[0] is tied to the point by an incidence, even when two lines exist.
            BaseFunction algo = new IncidenceStatement();
            algo.setParents(new PGElement[] { parents[1], children[0] });
            algo.createElements();
            algo.update();
            v.addElement(algo);
    }
}
