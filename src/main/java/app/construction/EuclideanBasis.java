/*
 * Computes measures, frames, tangents, midpoints and logarithmic distances for a Euclidean basis
 * in homogeneous coordinates, all from products of 3x3 determinants. The basis consists of v, w,
 * their cross product x, and absoluteMatrix, the normalized symmetric product of v and w, together
 * with its adjoint. initBasis fills the untransformed state from the constructor;
 * updateBasisVectors rebuilds the same quantities in place after transformation.matrix changes,
 * and the compute methods read whatever state was built last. The scratch vectors, matrices and
 * inherited h, i, j, k, l registers are shared between calls, so concurrent calls overwrite each
 * other's intermediates.
 */
package app.construction;

import de.telnetec.geometry.Euclidean;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.io.PrintWriter;

public class EuclideanBasis extends Euclidean implements ShapeHandle {
    /**
     * Reference points, (-1,0,1) and (0,-1,1) before transformation, that fix the scale in
     * computeMeasure and computeFrame.
     */
    public Vec pointX = new Vec();
    public Vec pointY = new Vec();
    /**
     * Scratch vectors; computeMidpoint uses tempVecO and tempVecP.
     */
    public Vec tempVecO = new Vec();
    public Vec tempVecP = new Vec();
    public Vec tempVecQ = new Vec();
    public Vec tempVecR = new Vec();
    /**
     * Scratch matrices: computeFrame builds into workA and workB, and computeTangent holds a copy
     * of absoluteMatrix in workD and the line matrix in workC.
     */
    public Matrix workA = new Matrix();
    public Matrix workB = new Matrix();
    public Matrix workC = new Matrix();
    public Matrix workD = new Matrix();

    public boolean isValid2() {
        return true;
    }

    public boolean isValid() {
        return false;
    }

    public EuclideanBasis() {
        initBasis();
    }

    /**
     * Sets v and w from fixed complex coordinates, x as their cross product and the two conic
     * matrices from them, with distanceScale 0 and angleScale -i/2. It allocates new absolute and
     * adjoint matrices, so it must run before updateBasisVectors, which only refills them.
     */
    public void initBasis() {
        v.setComplex(1.0D, 0.0D, 0.0D, -1.0D, 0.0D, 0.0D);
        w.setComplex(1.0D, 0.0D, 0.0D, 1.0D, 0.0D, 0.0D);
        pointX.set(-1.0D, 0.0D, 1.0D);
        pointY.set(0.0D, -1.0D, 1.0D);
        adjointMatrix = new Matrix();
        absoluteMatrix = new Matrix();
        x.cross(v, w);
        absoluteMatrix.setSymmetricProduct(v, w).normalize();
        adjointMatrix.setAdjoint(absoluteMatrix);
        distanceScale = new Complex(0.0D, 0.0D);
        angleScale = new Complex(0.0D, -0.5D);
    }

    /**
     * Each vector is reset to its fixed starting coordinates before transformation.matrix is
     * applied, so repeated calls do not compound the transformation; the origin and the unit
     * points along x, y and the diagonal are moved the same way.
     */
    public void updateBasisVectors() {
        v.setComplex(1.0D, 0.0D, 0.0D, -1.0D, 0.0D, 0.0D).transform(transformation.matrix)
                .normalize();
        w.setComplex(1.0D, 0.0D, 0.0D, 1.0D, 0.0D, 0.0D).transform(
                transformation.matrix).normalize();
        pointX.set(-1.0D, 0.0D, 1.0D).transform(transformation.matrix).normalize();
        pointY.set(0.0D, -1.0D, 1.0D).transform(transformation.matrix).normalize();
        x.cross(v, w);
        absoluteMatrix.setSymmetricProduct(v, w).normalize();
        adjointMatrix.setAdjoint(absoluteMatrix);
        originPoint.set(0.0D, 0.0D, 1.0D).transform(transformation.matrix).normalize();
        unitPointY.set(0.0D, 1.0D, 1.0D).transform(transformation.matrix).normalize();
        unitPointX.set(1.0D, 0.0D, 1.0D).transform(transformation.matrix).normalize();
        unitPointXY.set(1.0D, 1.0D, 1.0D).transform(transformation.matrix).normalize();
    }

    /**
     * Writes 2·(det(pointX,v,w)·det(pointY,v,w))²·det(p,q,v)·det(p,q,w) divided by
     * (det(p,v,w)·det(q,v,w))²·det(pointX,pointY,v)·det(pointX,pointY,w), with branch 0, and
     * returns true. Each of p, q and the reference points appears to degree two both above and
     * below the line, so rescaling any of them leaves the result unchanged.
     */
    public boolean computeMeasure(Vec p, Vec q, Complex out) {
        h.setDeterminant(pointX, v, w);
        i.setDeterminant(pointY, v, w);
        h.multiply(i);
        h.multiply(h);
        i.setDeterminant(p, q, v);
        h.multiply(i);
        i.setDeterminant(p, q, w);
        h.multiply(i);
        j.setDeterminant(p, v, w);
        i.setDeterminant(q, v, w);
        j.multiply(i);
        j.multiply(j);
        i.setDeterminant(pointX, pointY, v);
        j.multiply(i);
        i.setDeterminant(pointX, pointY, w);
        j.multiply(i);
        h.divide(j);
        out.assign(h).scale(2.0D);
        out.branch = 0;
        return true;
    }

    /**
     * Forms c1·sym(p×v, p×w) + c2·sym(x,x) and normalizes it into out, where c1 =
     * (det(pointX,v,w)·det(pointY,v,w))² and c2 =
     * det(p,v,w)²·det(pointX,pointY,v)·det(pointX,pointY,w)·c/2. Both terms are of degree two in
     * p, so rescaling p changes only the overall scale that the normalization removes.
     */
    public void computeFrame(Vec p, Complex c, Matrix out) {
        h.setDeterminant(pointX, v, w);
        i.setDeterminant(pointY, v, w);
        h.multiply(i);
        h.multiply(h);
        i.setDeterminant(p, v, w);
        i.multiply(i);
        j.setDeterminant(pointX, pointY, v);
        i.multiply(j);
        j.setDeterminant(pointX, pointY, w);
        i.multiply(j);
        i.multiply(c).scale(0.5D);
        s.cross(p, v);
        t.cross(p, w);
        workA.setSymmetricProduct(s, t).scale(h);
        workB.setSymmetricProduct(x, x).scale(i);
        workA.add(workB).normalize();
        out.assign(workA);
    }

    /**
     * Builds the matrix of line p, forms e from its transpose times the copy of absoluteMatrix
     * times itself, and passes e, adjointMatrix and q to compose to fill out.
     */
    public void computeTangent(Vec p, Vec q, Matrix out) {
        workD.assign(absoluteMatrix);
        workC.setFromLine(p);
        e.assign(workC).transpose().multiply(workD.multiply(workC));
        out.compose(e, adjointMatrix, q);
    }

    /**
     * mid = a b.z + b a.z, the midpoint of a and b whatever their scale; a point at infinity
     * gives itself, two give no point.
     */
    public void computeMidpoint(Vec a, Vec b, Vec mid) {
        // The z coordinates are held as complex scalars; e.g. a=(2,0,1) and b=(0,4,2) give
        // (4,0,2)+(0,4,2)=(4,4,4), proportional to (1,1,1), the midpoint of (2,0) and (0,2).
        h.assign(b.zr, b.zi);
        i.assign(a.zr, a.zi);
        mid.assign(tempVecO.assign(a).scale(h)).add(tempVecP.assign(b).scale(i)).normalize();
        // The midpoint carries the union of both inputs' status bits, so a flag on either input
        // reaches the result.
        mid.updateStatus(a.status | b.status);
    }

    public void setTransform(Matrix mc, Vec vec) {
    }

    /**
     * Writes distanceScale times the log of the cross ratio
     * det(L,p,f)·det(L,q,g)/(det(L,p,g)·det(L,q,f)), where L is the line through p and q and f, g
     * are the points that intersect gives for adjointMatrix and L; it returns true on both paths.
     */
    public boolean computeIntersection(Vec p, Vec q, Complex out) {
        connectingLine.cross(p, q);
        // Equal or dependent p and q give a zero line, so the result is set to 0 instead of
        // intersecting with it.
        if (connectingLine.isZero()) {
            out.assign(0.0D, 0.0D);
            return true;
        } else {
            adjointMatrix.intersect(connectingLine, f, g);
            h.setDeterminant(connectingLine, p, f);
            i.setDeterminant(connectingLine, p, g);
            j.setDeterminant(connectingLine, q, f);
            k.setDeterminant(connectingLine, q, g);
            l.assign(h).divide(i).divide(j).multiply(k);
            out.log(l);
            out.multiply(distanceScale);
            return true;
        }
    }

    /**
     * The getters return the live fields rather than copies, so callers see later updates, and any
     * change a caller makes alters this basis.
     */
    public Vec getOrigin() {
        return v;
    }

    public Vec getDirectionU() {
        return w;
    }

    public Vec getLineAtInfinity() {
        return x;
    }

    /**
     * Saves the geometry as one script line that calls setAsGeometry on the transformation's
     * string form.
     */
    public void writeTo(PrintWriter out) {
        out.println(transformation + ".setAsGeometry();");
    }

    public String toString() {
        return "euclidean basis";
    }
}
