package de.telnetec.algorithms;

import app.construction.ElementFactory;
import app.construction.PhysicalElement;
import app.construction.PolygonGeometry;

import de.telnetec.geometry.Euclidean;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The regular polygon, or star polygon, with a center and a vertex: the vertices follow each other
 * by the turn step / order. Parents are the center, the vertex and the construction lines the
 * mode adds.
 */
public abstract class PolygonMP extends TwoPointFunction {
    public Vec center, point;
    public PolygonGeometry polygon;
    private int order, step, parts;
    private Complex side = new Complex();

    public PolygonMP(int order, int step) {
        this.order = order;
        this.step = step;
        parts = java.math.BigInteger.valueOf(order).gcd(java.math.BigInteger.valueOf(step)).intValue();
    }

    public int getOrder() {
        return order;
    }

    public void applyConstruction(ElementFactory factory) {
        setParents(factory.createElements());
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        center = ((PhysicalElement) this.parents[0]).position;
        point = ((PhysicalElement) this.parents[1]).position;
    }

    /**
     * The polygon, then its vertices, the first of them at the given vertex.
     */
    public PGElement[] createElements() {
        children = new PGElement[order + 1];
        polygon = new PolygonGeometry();
        polygon.parts = parts;
        children[0] = polygon;
        for (int i = 1; i <= order; i++) {
            children[i] = new PhysicalElement();
            polygon.vertices.addElement(children[i]);
        }
        for (int i = 0; i <= order; i++)
            children[i].algorithm = this;
        return children;
    }

    public void update() {
        Vec m = new Vec(center).dehomogenize();
        Vec d = new Vec(point).dehomogenize().subtract(m);
        for (int i = 0; i < order; i++) {
            // a star made of several polygons walks through one, then the next
            double a = 2 * Math.PI * ((step * i) % order + i * parts / order) / order;
            Vec v = ((PhysicalElement) children[i + 1]).position;
            v.setComplex(d.xr * Math.cos(a) - d.yr * Math.sin(a), d.xi * Math.cos(a) - d.yi * Math.sin(a),
                    d.xr * Math.sin(a) + d.yr * Math.cos(a), d.xi * Math.sin(a) + d.yi * Math.cos(a), 0, 0)
                    .add(m).updateStatus(center.status | point.status);
        }
    }

    /**
     * The length of a side.
     */
    public Complex measure() {
        geometry.distance(((PhysicalElement) children[1]).position,
                ((PhysicalElement) children[2]).position, side);
        return side;
    }

    /**
     * Sides are measured in Euclidean geometry only.
     */
    public boolean canSnap() {
        return geometry instanceof Euclidean;
    }

    /**
     * The whole side length near the measured one, within 0.1, or 0.
     */
    public int sidesFor(double value) {
        long n = Math.round(value);
        return n > 0 && Math.abs(value - n) < 0.1 ? (int) n : 0;
    }

    /**
     * The distance of center and vertex that gives the side length.
     */
    public double radiusFor(int sideLength) {
        return sideLength / (2 * Math.sin(Math.PI * step / order));
    }
}
