/*
 * Builds a line through a given point: the given line's coordinates are multiplied by the
 * geometry's inverse matrix, and the product is crossed with the point. setParents binds the line
 * (parent 0), the point (parent 1) and the inverse, and createElements binds result to the single
 * child Line, so both must run before update. addDependents records an incidence between the point
 * and the new line.
 */
package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.ElementFilter;
import app.construction.ElementFactory;
import app.construction.IncidenceStatement;
import app.construction.Line;
import app.construction.Matrix;
import app.construction.PhysicalElement;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.util.Vector;

public class Orthogonal extends BaseFunction implements MultiAddable, Definable {
    public Vec point, l;
    public Vec result;
    private Matrix inverse;

    public int getAddMode() {
        // Returns add mode 1, while Mid returns 0.
        return 1;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public void update() {
        // The result carries the union of the point's and the line's status bits.
        result.setProduct(inverse,l).crossWith(point).updateStatus(point.status | l.status);
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        try {
            point = ((PhysicalElement)this.parents[1]).position;
            l = ((Line)this.parents[0]).coordinates;
            inverse = geometry.getInverse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PGElement[] createElements() {
        children=new PGElement[1];
        children[0] = new Line();
	result = ((Line)children[0]).coordinates;
        children[0].algorithm = this;
        return children;
    }

    /**
     * Trace: two or more points give 0, two or more lines give 1, one point and no lines give 2,
     * one line and no points give 3, and no elements or one point with one line give 4.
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
        // Line first and point second, matching the indices read in setParents.
        setParents(new PGElement[]{factory.getLine(0), factory.getPoint(0), });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 1 && factory.getLineCount() == 1;
    }

    public void addDependents(Vector v, PGElement current) {
        // A new IncidenceStatement ties the parent point to the constructed line. It is computed
        // once before being added to v.
        BaseFunction algo = new IncidenceStatement();
        algo.setParents(new PGElement[] { parents[1], children[0] });
        algo.createElements();
        algo.update();
        v.addElement(algo);
    }
}
