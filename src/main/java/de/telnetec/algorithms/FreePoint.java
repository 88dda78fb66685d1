package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.ElementTool;
import app.construction.PhysicalElement;
import app.construction.Plugin;
import app.construction.StateStore;
import app.construction.Storage;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The point the user places and drags. attach gives the place it goes to, end keeps where it is
 * and where it goes, dragTo moves it on the way and finish puts it there.
 */
public class FreePoint extends BaseFunction implements ElementTool {
    public Vec point;
    public Vec start = new Vec(), target = new Vec();
    public boolean pendingUpdate;

    public FreePoint() {
        parents = new PGElement[0];
    }

    public PGElement[] createElements() {
        children = new PGElement[] { new PhysicalElement() };
        point = ((PhysicalElement) children[0]).position;
        children[0].algorithm = this;
        return children;
    }

    public void begin() {
        pendingUpdate = true;
    }

    public void attach(PGElement element, Vec where) {
        target.assign(where).dehomogenize();
        pendingUpdate = false;
    }

    /**
     * Without attach the point stays where it is.
     */
    public void end() {
        start.assign(point).dehomogenize();
        if (pendingUpdate)
            target.assign(start);
    }

    /**
     * The point at start + c (target - start), for a complex c from 0 to 1.
     */
    public void dragTo(Complex c) {
        Vec d = new Vec(target).subtract(start).scale(c);
        point.assign(start).add(d);
    }

    public void finish() {
        point.assign(target);
    }

    /**
     * The point's homogeneous coordinates, each a complex number.
     */
    public void saveState(Storage stream, StateStore state) {
        stream.write(new Complex(point.xr, point.xi));
        stream.write(new Complex(point.yr, point.yi));
        stream.write(new Complex(point.zr, point.zi));
    }

    public void loadState(Storage stream, StateStore state) {
        Complex x = new Complex(), y = new Complex(), z = new Complex();
        stream.read(x);
        stream.read(y);
        stream.read(z);
        point.setComplex(x.real, x.imag, y.real, y.imag, z.real, z.imag);
    }

    public boolean accepts(Plugin element) {
        return element instanceof FreePoint;
    }
}
