/*
 * Projects between screen points and vectors through a sphere drawn at center with the given
 * radius. toVector lifts a screen point onto the unit sphere, rotates it with matrix and scales
 * it. toPoint and toCoordinates undo that with inverseScale and the inverse transform, fold the
 * result onto the front hemisphere and map it back to pixels, multiplied by zoom. The scratch
 * vectors are shared by all three, so calls must not overlap. readParams loads the scales and the
 * matrix, and writeParams stores only the two scales.
 */
package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Eine Sphaere als Projektion...
 */
public class SphereProjection extends Projection {

    /**
     * Der Mittelpunkt
     */
    public Point center = new Point();

    /*
     * radius
     */
    public int radius;

    /**
     * extra Parameter um die Einheitskugel zu skalieren...
     */
    public double scale = 1.0;
    /**
     * Applied on the way back to the screen; it is read separately from "scalinv", not derived
     * from scale.
     */
    public double inverseScale = 1.0;

    // fuer umrechung 3d => Sphere
    private double zoom;
    private Vec surfacePoint = new Vec();
    private Vec tmpVec = new Vec();
    /**
     * die wohlbekannte Verkettung...
     */
    public SphereMatrix matrix = new SphereMatrix();

    public SphereProjection(double zoom) {
        this.zoom = zoom;
    }

    public void toVector(Point p, Vec vec) {
        toVector(p.x, p.y, vec);
    }

    public void toVector(double x, double y, Vec vec) {
        // Only an unzoomed projection can map screen points back; any other zoom throws.
        if (zoom != 1.0)
            throw new UnsupportedOperationException(
                "toVec auf Background... nicht gut");
        // offset from the center in radius units, lifted onto the unit sphere
        double xx = (x - center.x) / radius;
        double yy = (y - center.y) / radius;
        // With radius 100 and center (200,200), x=250, y=200 gives xx=0.5, yy=0, zz=0.75, and the
        // root is about 0.866; points outside the circle clamp zz to 0 instead of taking the root
        // of a negative number.
        double zz = 1 - xx * xx - yy * yy;
        if (zz > 0.0) {
            zz = Math.sqrt(zz);
        } else {
            zz = 0.0;
        }
        surfacePoint.set(xx, yy, zz);
        matrix.transform(surfacePoint, vec);
        // Only the x and y parts, real and imaginary, are scaled; the z parts come from the
        // transform unchanged.
        vec.xr *= scale;
        vec.yr *= scale;
        vec.xi *= scale;
        vec.yi *= scale;
    }

    public boolean toPoint(Vec vec, Point2D p) {
        // Works on a copy in tmpVec so the caller's vector is not scaled in place.
        tmpVec.assign(vec);
        tmpVec.xr *= inverseScale;
        tmpVec.yr *= inverseScale;
        tmpVec.xi *= inverseScale;
        tmpVec.yi *= inverseScale;
        tmpVec.realize();
        tmpVec.normalize();
        matrix.inverseTransform(tmpVec, surfacePoint);
        // keep the point on the front hemisphere
        if (surfacePoint.zr < 0.0) {
            // For example (0.3,-0.2,-0.9) becomes (-0.3,0.2,0.9), which also flips the screen
            // offset.
            surfacePoint.scale(-1.0);
        }
        // The int casts truncate toward zero: zoom 1, xr 0.5, radius 100 and center.x 200 give x =
        // 250; the method returns true for every input.
        p.setLocation(
            (int)(zoom * surfacePoint.xr * radius + center.x),
            (int)(zoom * surfacePoint.yr * radius + center.y));
        return true;
    }

    public boolean toCoordinates(Vec vec, MutablePoint res) {
        tmpVec.assign(vec);
        tmpVec.xr *= inverseScale;
        tmpVec.yr *= inverseScale;
        tmpVec.xi *= inverseScale;
        tmpVec.yi *= inverseScale;
        tmpVec.realize();
        tmpVec.normalize();
        matrix.inverseTransform(tmpVec, surfacePoint);
        // keep the point on the front hemisphere
        if (surfacePoint.zr < 0.0) {
            surfacePoint.scale(-1.0);
        }
        // Same mapping as toPoint but kept as doubles, without truncation.
        res.setLocation(
            zoom * surfacePoint.xr * radius + center.x,
            zoom * surfacePoint.yr * radius + center.y);
        return true;
    }

    public void readParams(ParameterSource params) {
        try {
            scale = (new Double(params.getParameter("scal"))).doubleValue();
            inverseScale = (new Double(params.getParameter("scalinv"))).doubleValue();
        } catch (Exception e) {
            System.out.println("Error in HTML: check scal and scalinv");
        }

        // A fresh matrix is built before reading, so a failure partway leaves earlier entries set
        // and the rest as a new SphereMatrix holds them.
        matrix = new SphereMatrix();
        try {
            matrix.xx =
                (new Double(params.getParameter("mapxx"))).doubleValue();
            matrix.xy =
                (new Double(params.getParameter("mapxy"))).doubleValue();
            matrix.xz =
                (new Double(params.getParameter("mapxz"))).doubleValue();

            matrix.yx =
                (new Double(params.getParameter("mapyx"))).doubleValue();
            matrix.yy =
                (new Double(params.getParameter("mapyy"))).doubleValue();
            matrix.yz =
                (new Double(params.getParameter("mapyz"))).doubleValue();

            matrix.zx =
                (new Double(params.getParameter("mapzx"))).doubleValue();
            matrix.zy =
                (new Double(params.getParameter("mapzy"))).doubleValue();
            matrix.zz =
                (new Double(params.getParameter("mapzz"))).doubleValue();

            matrix.ixx =
                (new Double(params.getParameter("mapixx"))).doubleValue();
            matrix.ixy =
                (new Double(params.getParameter("mapixy"))).doubleValue();
            matrix.ixz =
                (new Double(params.getParameter("mapixz"))).doubleValue();

            matrix.iyx =
                (new Double(params.getParameter("mapiyx"))).doubleValue();
            matrix.iyy =
                (new Double(params.getParameter("mapiyy"))).doubleValue();
            matrix.iyz =
                (new Double(params.getParameter("mapiyz"))).doubleValue();

            matrix.izx =
                (new Double(params.getParameter("mapizx"))).doubleValue();
            matrix.izy =
                (new Double(params.getParameter("mapizy"))).doubleValue();
            matrix.izz =
                (new Double(params.getParameter("mapizz"))).doubleValue();
        } catch (Exception e) {
            System.out.println("Error in HTML: check map");
        }

    }

    /**
     * 	Write Parameters to HTML
     */
    public void writeParams(ParameterSink params) {
        params.setParameter("scal", scale);
        params.setParameter("scalinv", inverseScale);
    }

}
