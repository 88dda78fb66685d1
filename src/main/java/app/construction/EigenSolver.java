/*
 * Reduces a square complex matrix to Hessenberg form through HessenbergReducer, then runs shifted
 * QR steps built from plane rotations until every subdiagonal entry has been deflated to zero.
 * hessenberg keeps the reduced matrix. orthogonal starts as the reducer's transform and receives
 * every rotation applied to hessenberg's columns. A nonsquare input, or maxIterations steps
 * without a deflation, throws EigenException.
 */
package app.construction;

import de.telnetec.math.Complex;

public class EigenSolver {

	public HessenbergMatrix hessenberg;
	public SquareMatrix orthogonal;
	/**
	 * Shared by all solvers; it limits the steps counted since the last deflation.
	 */
	public static int maxIterations = 30;

	public EigenSolver(SquareMatrix matrix) throws EigenException {

		Complex trace = new Complex();
		Complex determinant = new Complex();
		Complex sqrtDiscriminant = new Complex();
		Complex shift = new Complex();
		Complex root1 = new Complex();
		Complex root2 = new Complex();
		Complex temp1 = new Complex();
		Complex temp2 = new Complex();
		RotationApplier rotation = new RotationApplier();

		if (matrix.rows != matrix.cols) {
			throw new EigenException("Nonsquare matrix");
		}

		HessenbergReducer reducer = new HessenbergReducer(matrix);

		hessenberg = new HessenbergMatrix(reducer.hessenberg);
		orthogonal = reducer.orthogonal;

		// region is the bottom row of the active block and only decreases, one deflation at a
		// time, until it reaches lowest.
		int region = hessenberg.highest;
		int iterations = 0;

		while (true) {
			// deflate once the last subdiagonal entry is negligible
			if (region > hessenberg.lowest) {
				double norm = Complex.abs(hessenberg.get(region, region))
						+ Complex
								.abs(hessenberg.get(region - 1, region - 1));

				// The negated > also treats a NaN subdiagonal as negligible, and a zero one beside a
				// zero diagonal, so it deflates instead of looping.
				if (!(Complex.abs(hessenberg.get(region, region - 1)) > 1e-16
						* norm)) {
					hessenberg.set(region, region - 1, Complex.ZERO);
					iterations = 0;
					region--;
					continue;
				}
			}

			if (region == hessenberg.lowest) {
				return;
			}
			iterations++;

			if (iterations >= maxIterations) {
				throw new EigenException("Maximum number of iterations exceeded.");
			}
			// Searches upward for start, the top row of the unreduced block that ends at region.
			int start = region - 1;

			while (true) {
				if (start <= hessenberg.lowest) {
					break;
				}
				double norm = Complex.abs(hessenberg.get(start, start))
						+ Complex.abs(hessenberg.get(start - 1,
								start - 1));

				if (Complex.abs(hessenberg.get(start, start - 1)) < 1e-16
						* norm) {
					break;
				}
				start--;
			}

			if (start != hessenberg.lowest) {
				hessenberg.set(start, start - 1, Complex.ZERO);
			}

			Complex region1_1 = hessenberg.get(region - 1, region - 1);
			Complex region1_2 = hessenberg.get(region - 1, region);
			Complex region2_1 = hessenberg.get(region, region - 1);
			Complex region2_2 = hessenberg.get(region, region);
			// Scaling the 2x2 block by its entry sum keeps the products below in range. For
			// example, the block [[4,1],[2,3]] has norm 10, scaled trace 0.7, determinant 0.1 and
			// roots 0.5 and 0.2.
			double norm = Complex.abs(region1_1)
					+ Complex.abs(region1_2)
					+ Complex.abs(region2_1)
					+ Complex.abs(region2_2);

			// eigenvalues of the trailing 2x2 block give the shift
			region1_1.divideBy(region1_1, norm);
			region1_2.divideBy(region1_2, norm);
			region2_1.divideBy(region2_1, norm);
			region2_2.divideBy(region2_2, norm);
			determinant.subtract(temp1.assignProduct(region1_1, region2_2),
					temp2.assignProduct(region2_1, region1_2));
			trace.add(region1_1, region2_2);
			sqrtDiscriminant.setSqrt(sqrtDiscriminant.subtract(temp1.assignProduct(trace, trace),
					temp2.scaledBy(4.0D, determinant)));
			root1.divideBy(root1.add(trace, sqrtDiscriminant), 2.0D);
			root2.divideBy(root2.subtract(trace, sqrtDiscriminant), 2.0D);
			// The smaller root is recomputed as the determinant over the larger root, which avoids
			// cancellation; in the example 0.1/0.5 gives 0.2 again.
			if (root1.real != 0.0D || root1.imag != 0.0D || root2.real != 0.0D
					|| root2.imag != 0.0D) {
				if (Complex.abs(root1) > Complex.abs(root2)) {
					root2.setQuotient(determinant, root1);
				} else {
					root1.setQuotient(determinant, root2);
				}
			}

			// The root nearer the bottom-right entry becomes the shift, rescaled by norm. In the
			// example 0.2 is 0.1 away from 0.3, so the shift is 2, an eigenvalue of the unscaled
			// block.
			double distance1 = Complex.abs(temp1.subtract(root1, region2_2));
			double distance2 = Complex.abs(temp2.subtract(root2, region2_2));

			if (distance1 < distance2) {
				shift.scaledBy(norm, root1);
			} else {
				shift.scaledBy(norm, root2);
			}
			// The first rotation comes from the shifted top entry of the block and the entry below
			// it, which starts the QR step at start.
			region1_1.subtract(hessenberg.get(start, start), shift);
			region1_2.assign(hessenberg.get(start + 1, start));

			RotationApplier.computeRotation(region1_1.real, region1_1.imag, region1_2.real, region1_2.imag, rotation);

			// Each step rotates rows k and k+1, the same two columns of hessenberg down to row
			// min(k+2, region), and those columns of orthogonal throughout. rotateBulge is skipped
			// on the last step, k = region-1.
			for (int k = start; k < region; k++) {
				RotationApplier.rotateRows(rotation, hessenberg, k, k + 1, k,
						hessenberg.columns);
				RotationApplier.rotateColumns(hessenberg, rotation, hessenberg.lowest,
						Math.min(k + 2, region), k, k + 1);
				RotationApplier.rotateColumns(orthogonal, rotation, orthogonal.lowest,
						orthogonal.highest, k, k + 1);

				if (k != region - 1) {
					RotationApplier.rotateBulge(hessenberg, k + 1, k + 2, k, rotation);
				}
			}
		}
	}
}
