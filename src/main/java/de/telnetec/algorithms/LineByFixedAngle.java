/*
 * Builds the line through a point at a set angle to a given line. setValue and loadState set the
 * angle, setParents keeps the line's and the point's coordinates, and createElements makes the
 * result line. update turns the line's direction by the angle and joins it with the point, so
 * setParents and createElements must come before update.
 */
package de.telnetec.algorithms;

import app.construction.AbstractComplexFunction;
import app.construction.ElementFactory;
import app.construction.ElementFilter;
import app.construction.Line;
import app.construction.Messages;
import app.construction.PhysicalElement;
import app.construction.ResultType;
import app.construction.StateStore;
import app.construction.Storage;
import app.construction.VisibleElementFilter;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The line through a point at a given angle to a line. Parent order is [0] line, [1] point.
 */
public class LineByFixedAngle extends AbstractComplexFunction implements MultiAddable {
    public Vec line, point, result;
    public Complex angle = new Complex();
    private Vec direction = new Vec();
    private Complex cos = new Complex(), sin = new Complex();

    public void setValue(Complex c) {
        angle.assign(c);
    }

    /**
     * The angle as the user gives it.
     */
    public static final ResultType angleType = new ResultType(4, 0, 0, 45);

    public ResultType getResultType() {
        return angleType;
    }

    public String getText() {
        // Shown in degrees from the real part of the radian angle: PI/4 shows as 45.0°.
        return angle.real * 180 / Math.PI + "\u00b0";
    }

    public String getName() {
        return "angle";
    }

    public String getLabel() {
        return Messages.translateKey(getName());
    }

    public int getAddMode() {
        return 1;
    }

    public ElementFilter secondKind() {
        return VisibleElementFilter.getInstance();
    }

    public void setParents(PGElement[] parents) {
        super.setParents(parents);
        line = ((Line) this.parents[0]).coordinates;
        point = ((PhysicalElement) this.parents[1]).position;
    }

    public PGElement[] createElements() {
        children = new PGElement[] { new Line() };
        result = ((Line) children[0]).coordinates;
        children[0].algorithm = this;
        return children;
    }

    /**
     * The line's direction (b, -a, 0) turned by the angle, joined with the point.
     */
    public void update() {
        // Cosine and sine are complex, since the angle may be complex.
        cos.setCos(angle);
        sin.setSin(angle);
        Complex a = new Complex(line.xr, line.xi);
        Complex b = new Complex(line.yr, line.yi);
        // Turning the direction (b, -a) by the angle gives (b cos + a sin, b sin - a cos); for the
        // line y = 0, that is (0, 1, 0), and 90 degrees, the result is (0, 1).
        Complex x = new Complex(b).multiply(cos).add(new Complex(a).multiply(sin));
        Complex y = new Complex(b).multiply(sin).subtract(new Complex(a).multiply(cos));
        // z = 0 makes the direction a point at infinity, so its cross product with the point is
        // the line through the point in that direction.
        direction.setComplex(x.real, x.imag, y.real, y.imag, 0, 0);
        result.cross(point, direction).normalize().updateStatus(point.status | line.status);
    }

    /**
     * The angle.
     */
    public void saveState(Storage stream, StateStore state) {
        stream.write(angle);
    }

    public void loadState(Storage stream, StateStore state) {
        stream.read(angle);
    }

    public void applyConstruction(ElementFactory factory) {
        // Line first, then point, the order in which setParents casts them.
        setParents(new PGElement[] { factory.getLine(0), factory.getPoint(0) });
    }

    public boolean isConstructible(ElementFactory factory) {
        return factory.getPointCount() == 1 && factory.getLineCount() == 1;
    }
}
