package app.construction;

import de.telnetec.geometry.Elliptic;
import de.telnetec.geometry.Hyperbolic;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * A Cayley-Klein geometry: its measures come from the absolute, a conic given by adjointMatrix as
 * point conic and by absoluteMatrix as line conic (the lines tangent to it).
 */
public abstract class AbstractGeometry {

  public static final AbstractGeometry EUCLIDEAN = new EuclideanBasis();

  public static final AbstractGeometry HYPERBOLIC = new Hyperbolic();

  public static final AbstractGeometry ELLIPTIC = new Elliptic();

  /**
   * The projective plane, which has no measure.
   */
  public static final AbstractGeometry PROJECTIVE = new DegenerateGeometry();

  /**
   * The geometry of a construction unless it is given another one.
   */
  public static AbstractGeometry defaultGeometry = EUCLIDEAN;

  public Matrix absoluteMatrix;

  public Matrix adjointMatrix;

  /**
   * The absolute as point conic: the points p with p C p = 0.
   */
  public Matrix getProjection() {
    return adjointMatrix;
  }

  /**
   * The absolute as line conic; applied to a line it gives the line's pole, its normal direction.
   */
  public Matrix getInverse() {
    return absoluteMatrix;
  }

  /**
   * out = the distance of p and q, as the angle whose cosine is p C q / root(p C p q C q).
   */
  public void computeAngle(Vec p, Vec q, Complex out) {
    Complex pq = new Complex().setConicValue(adjointMatrix, new Vec(p).add(q))
        .subtract(new Complex().setConicValue(adjointMatrix, p))
        .subtract(new Complex().setConicValue(adjointMatrix, q)).scale(0.5);
    Complex c = new Complex().setConicValue(adjointMatrix, p)
        .multiply(new Complex().setConicValue(adjointMatrix, q)).sqrt();
    c.assign(pq.divide(c));
    // acos c = -i log(c + i root(1 - c c))
    Complex s = new Complex(1.0).subtract(new Complex(c).multiply(c)).sqrt();
    out.log(c.add(new Complex(-s.imag, s.real))).assign(out.imag, -out.real);
  }

  /**
   * out = the square of the distance of p and q.
   */
  public void computeSquaredDistance(Vec p, Vec q, Complex out) {
    computeAngle(p, q, out);
    out.multiply(new Complex(out));
  }

  public void distance(Vec p, Vec q, Complex out) {
    computeSquaredDistance(p, q, out);
    out.sqrt();
  }

  /**
   * out = the circle around center whose squared radius is r2: the conic of the points x with
   * (x C center)^2 = cos^2 r (x C x)(center C center).
   */
  public void circle(Vec center, Complex r2, Matrix out) {
    Vec pole = new Vec(center).transform(adjointMatrix);
    Complex cos = new Complex().setCos(new Complex(r2).sqrt());
    Complex f = cos.multiply(new Complex(cos)).multiply(new Complex().setConicValue(adjointMatrix,
        center)).scale(-2.0);
    out.setSymmetricProduct(pole, pole).add(new Matrix().assign(adjointMatrix).scale(f));
  }

  /**
   * The squared Euclidean radius of the circle m.
   */
  public void computeRadius(Matrix m, Complex out) {
    Complex a = new Complex(m.a, m.b);
    Vec v = new Vec().setCoefficients(m);
    out.assign(v.xr, v.xi).multiply(new Complex(v.xr, v.xi))
        .add(new Complex(v.yr, v.yi).multiply(new Complex(v.yr, v.yi)))
        .subtract(new Complex(a).multiply(new Complex(v.zr, v.zi))).divide(a).divide(a);
  }

  /**
   * out = the center of the conic m.
   */
  public void centerOf(Matrix m, Vec out) {
    out.setCenterOf(m);
  }

  /**
   * out = the foot of the perpendicular from p to the line l.
   */
  public void perpendicularFoot(Vec p, Vec l, Vec out) {
    out.setProduct(absoluteMatrix, l).crossWith(p).crossWith(l);
  }

  /**
   * out = the circle around center through the point through.
   */
  public void circleThrough(Vec center, Vec through, Matrix out) {
    Complex r2 = new Complex();
    computeSquaredDistance(center, through, r2);
    circle(center, r2, out);
  }
}
