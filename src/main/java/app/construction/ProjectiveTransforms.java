/*
 * Computes projective maps that send one four-point frame onto another. Each builder fills the
 * static src and dst vectors, sets mode and calls compute. compute turns both frames into matrices
 * with applyFrame and composes them into result, with the adjoint of result in resultAlt. Four
 * builders instead map the square corners onto derived points through fromEightPoints.
 */
package app.construction;

import de.telnetec.math.Vec;

/**
 * All state is static and shared, so calls are not reentrant and must not overlap across threads.
 * srcA, srcB, srcC and srcD form the first frame; dstA, dstB, dstC and dstD form the second.
 */
public class ProjectiveTransforms {
	public static Vec srcA = new Vec();
	public static Vec srcB = new Vec();
	public static Vec srcC = new Vec();
	public static Vec srcD = new Vec();
	public static Vec dstA = new Vec();
	public static Vec dstB = new Vec();
	public static Vec dstC = new Vec();
	public static Vec dstD = new Vec();

	public static Vec ptsI = new Vec();
	public static Vec ptsJ = new Vec();
	public static Vec ptsK = new Vec();

	public static Vec crossVec = new Vec();
	public static Vec offsetVec = new Vec();

	private static Vec scratchN = new Vec();
	private static Vec scratchO = new Vec();
	private static Vec scratchP = new Vec();
	private static Vec scratchQ = new Vec();
	private static Vec scratchR = new Vec();
	private static Vec scratchS = new Vec();
	private static Matrix tmpMatrixE = new Matrix();
	private static Matrix tmpMatrixF = new Matrix();

	/**
	 * Tells applyFrame and compute how to fill missing points: 1 for two points, 2 for four, 3 for
	 * six, 4 for eight and 6 for the single-point builders.
	 */
	public static int mode = 0;

	public static AbstractGeometry geometry = AbstractGeometry.defaultGeometry;
	/**
	 * Each builder allocates a fresh result and resultAlt, so a returned matrix survives later
	 * calls, while these fields move on to the newest one.
	 */
	public static Matrix result;
	public static Matrix resultAlt;

	public static Matrix matrixA = new Matrix();
	public static Matrix matrixB = new Matrix();

	private static Vec cornerOrigin = new Vec(0, 0, 1);
	private static Vec cornerUp = new Vec(0, 1, 1);
	private static Vec cornerRight = new Vec(1, 0, 1);
	private static Vec cornerFar = new Vec(1, 1, 1);

	private static Vec scratchX = new Vec();
	private static Vec scratchY = new Vec();
	private static Vec scratchZ = new Vec();
	private static Vec scratchA = new Vec();
	private static Vec scratchB = new Vec();

	// Modes 1 and 2 use fixed values for p2 and p3; mode 3 derives p3 from p0, p1 and p2.
	public static void applyFrame(Vec p0, Vec p1, Vec p2, Vec p3, Matrix m) {

		// Here p2 and p3 are the shared srcC/srcD or dstC/dstD fields, so these modes overwrite
		// whatever was stored there.
		if (mode == 2 || mode == 1) {
			p2.setComplex(0, 1, 1, 0, 0, 0);
			p3.setComplex(0, -1, 1, 0, 0, 0);
		}

		// Each cross chain uses the line at infinity to yield the line through one point parallel
		// to the line through the other two. Their meet makes p0, p1, p3, p2 a parallelogram.
		// geometry must be an AffineGeometry here.
		if (mode == 3) {
			scratchO.assign(p0).normalize();
			scratchP.assign(p1).normalize();
			scratchQ.assign(p2).normalize();
			scratchR
			.cross(scratchO, scratchP)
			.crossWith(((AffineGeometry) geometry).getLineAtInfinity())
			.crossWith(scratchQ);
			scratchS
			.cross(scratchO, scratchQ)
			.crossWith(((AffineGeometry) geometry).getLineAtInfinity())
			.crossWith(scratchP);
			p3.assign(scratchR).crossWith(scratchS);
		}

		tmpMatrixE.setColumns(p0, p1, p2);
		m.setAdjoint(tmpMatrixE);

		scratchN.assign(p3).transform(m);

		// scratchN holds p3 in coordinates of p0, p1 and p2. The adjoint of its diagonal, which
		// for (a, b, c) is (bc, ac, ab), rescales the columns so that p3 fits the frame too.
		tmpMatrixE.setDiagonal(scratchN);
		tmpMatrixE.setAdjoint(tmpMatrixE);

		m.multiply(tmpMatrixE);
		m.normalize();
	}

	public static void compute() {
		if (mode == 1) {
			// dstB becomes 2·dstA − srcA componentwise, which is srcA reflected through dstA.
			srcB.assign(dstA);
			// For srcA (0, 0, 1) and dstA (1, 0, 1), dstB is (2, 0, 1).
			dstB.assign(dstA).add(dstA).subtract(srcA);
		}
		applyFrame(srcA, srcB, srcC, srcD, matrixA);
		applyFrame(dstA, dstB, dstC, dstD, matrixB);
		// The second frame map is inverted up to scale by its adjoint before composition.
		matrixB.setAdjoint(matrixB);
		result.assign(matrixA);
		result.normalize();
		result.multiply(matrixB).normalize();
		resultAlt.setAdjoint(result).normalize();
	}

	public static Matrix fromTwoPoints(Vec p0, Vec p1) {
		result = new Matrix();
		resultAlt = new Matrix();
		srcA.assign(p0).normalize(Vec.REFERENCE);
		dstA.assign(p1).normalize(Vec.REFERENCE);
		mode = 1;
		compute();
		return result;
	}

	public static Matrix fromFourPoints(Vec p0, Vec p1, Vec p2, Vec p3) {
		result = new Matrix();
		resultAlt = new Matrix();
		// Arguments alternate between source and destination, so p0 maps to p1 and p2 maps to p3.
		// The six- and eight-point builders continue the same pattern.
		srcA.assign(p0);
		dstA.assign(p1);
		srcB.assign(p2);
		dstB.assign(p3);
		mode = 2;
		compute();
		return result;
	}

	public static Matrix fromSixPoints(Vec p0, Vec p1, Vec p2, Vec p3, Vec p4, Vec p5) {
		result = new Matrix();
		resultAlt = new Matrix();
		srcA.assign(p0);
		dstA.assign(p1);
		srcB.assign(p2);
		dstB.assign(p3);
		srcC.assign(p4);
		dstC.assign(p5);
		mode = 3;
		compute();
		return result;
	}

	public static Matrix fromEightPoints(Vec p0, Vec p1, Vec p2, Vec p3, Vec p4, Vec p5, Vec p6, Vec p7) {
		result = new Matrix();
		resultAlt = new Matrix();
		srcA.assign(p0);
		dstA.assign(p1);
		srcB.assign(p2);
		dstB.assign(p3);
		srcC.assign(p4);
		dstC.assign(p5);
		srcD.assign(p6);
		dstD.assign(p7);
		mode = 4;
		compute();
		return result;
	}

	public static Matrix fromPoint(Vec point) {
		result = new Matrix();
		resultAlt = new Matrix();
		ptsI.randomize();
		ptsJ.randomize();
		// Crossing point with the random ptsI and ptsJ gives two lines through point in
		// homogeneous coordinates.
		srcA.cross(point, ptsI).normalize();
		srcB.cross(point, ptsJ).normalize();
		crossVec.assign(srcA).add(srcB).normalizeMax();
		dstB.assign(srcB);
		dstA.assign(srcA);
		geometry.perpendicularFoot(point, crossVec, offsetVec);
		geometry.circleThrough(crossVec, srcB, tmpMatrixF);
		tmpMatrixF.normalize();
		tmpMatrixF.intersect(offsetVec, srcC, dstC);
		srcC.normalizeMax();
		dstC.normalizeMax();
		// The destination frame lists the two intersection points in the opposite order, so the
		// map exchanges srcC and dstC.
		srcD.assign(dstC);
		dstD.assign(srcC);
		mode = 6;
		compute();
		return result;
	}

	public static Matrix fromPointMirrored(Vec point) {
		result = new Matrix();
		resultAlt = new Matrix();
		ptsI.randomize().crossWith(point);
		ptsJ.randomize().crossWith(point);
		ptsK.randomize();
		geometry.circleThrough(point, ptsK, tmpMatrixF);
		tmpMatrixF.intersect(ptsI, srcA, dstA);
		tmpMatrixF.intersect(ptsJ, srcC, dstC);
		srcA.normalizeMax();
		dstA.normalizeMax();
		srcC.normalizeMax();
		dstC.normalizeMax();
		// Each intersect pair appears in swapped order in the two frames, so the map exchanges
		// srcA with dstA and srcC with dstC.
		srcB.assign(dstA);
		dstB.assign(srcA);
		srcD.assign(dstC);
		dstD.assign(srcC);
		mode = 6;
		compute();
		return result;
	}

	public static Matrix fromDirection(Vec direction) {
		scratchY.assign(direction).normalize();
		scratchY.xr += 1;
		scratchA.assign(direction).normalize();
		scratchA.yr += 1;
		scratchO.assign(direction).normalize();
		scratchP.assign(scratchY).normalize();
		scratchB.assign(scratchA).normalize();
		// This mirrors cornerFar: (1, 1, 1) = (1, 0, 1) + (0, 1, 1) − (0, 0, 1).
		scratchZ
		.assign(scratchP).add(scratchB)
		.subtract(scratchO);
		return fromEightPoints(
			cornerOrigin, direction,
			cornerRight, scratchY,
			cornerFar, scratchZ,
			cornerUp, scratchA);
	}

	public static Matrix fromTwoPointsRotated(Vec p0, Vec p1) {
		scratchP.assign(p1).normalize();
		scratchO.assign(p0).normalize().subtract(scratchP).scale(-1.0);
		// scratchA takes the quarter-turn (−y, x, 0) of p1 − p0, so a difference of (1, 0, 0)
		// gives (0, 1, 0). Adding p0 then gives the target of cornerUp.
		scratchA.xr = -scratchO.yr;
		scratchA.xi = -scratchO.yi;
		scratchA.yr = scratchO.xr;
		scratchA.yi = scratchO.xi;
		scratchA.zr = 0;
		scratchA.zi = 0;
		scratchO.assign(p0).normalize();
		scratchA.add(scratchO);
		scratchP.assign(p1).normalize();
		scratchB.assign(scratchA).normalize();
		scratchZ
		.assign(scratchP).add(scratchB)
		.subtract(scratchO);
		return fromEightPoints(
			cornerOrigin, p0,
			cornerRight, p1,
			cornerFar, scratchZ,
			cornerUp, scratchA);
	}

	public static Matrix fromThreePoints(Vec p0, Vec p1, Vec p2) {
		scratchO.assign(p0).normalize();
		scratchP.assign(p1).normalize();
		scratchB.assign(p2).normalize();
		// The target of cornerFar is p1 + p2 − p0, the fourth corner of a parallelogram on p0, p1
		// and p2.
		scratchZ.assign(scratchP).add(scratchB).subtract(scratchO);
		return fromEightPoints(
			cornerOrigin, p0,
			cornerRight, p1,
			cornerFar, scratchZ,
			cornerUp, p2);
	}

	public static Matrix fromFourPointsSwapped(Vec p0, Vec p1, Vec p2, Vec p3) {
		// p2 is the target of cornerFar, and p3 is the target of cornerUp.
		return fromEightPoints(
			cornerOrigin, p0,
			cornerRight, p1,
			cornerFar, p2,
			cornerUp, p3);
	}
}
