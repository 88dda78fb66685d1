/*
 * Draws its single argument on the compiler's canvas as a point or a segment, with optional style
 * changes around the drawing. evaluate runs applyStyles, then process, then finish; applyStyles
 * and finish share hasStyle, so any canvas state pushed for styles is popped again. The public
 * vectors are scratch space that process overwrites on every call.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

public class GeometryBuilder extends CindyFunction
{

	public Vec startVec = new Vec();
	public Vec endVec = new Vec();
	public Vec resultVec = new Vec();
	public Vec tmpVec = new Vec();
	/**
	 * Set by applyStyles when a style pushed the canvas state; finish reads it to decide whether
	 * to pop.
	 */
	public boolean hasStyle;

	public GeometryBuilder(CindyScriptCompiler compiler) {
		super(compiler);
	}

	/**
	 * Point elements and matrices that report isPair draw a point; two- or three-scalar matrices
	 * draw a point in mode 0 or 1 and add a segment in mode 2; any other matrix draws a segment
	 * only when this class's isPair accepts it. Other types draw nothing.
	 */
	public void process(FunctionResult x) {
		if (x.getType() == 11
				&& ((PGElement) x).isPoint()) {
			startVec.assign(((PhysicalElement) x).position);
			compiler.getCanvas().drawPoint(startVec);
		} else if (x.getType() == 14
				&& ((ComplexMatrix) x).isPair()) {
			((ComplexMatrix) x).writeTo(startVec);
			compiler.getCanvas().drawPoint(startVec);
		} else if (x.getType() == 14
				&& ((ComplexMatrix) x).hasTwoOrThreeScalars()) {
			Vec vec1 = ((ComplexMatrix) x).toVec();
			startVec.assign(vec1);
			startVec.flipY();
			startVec.normalize();
			if (vec1.mode == 1 || vec1.mode == 0) {
				compiler.getCanvas().drawPoint(startVec);
			}
			if (vec1.mode == 2) {
				compiler.getCanvas().addSegment(startVec);
			}
		} else if (x.getType() == 14) {

			ComplexMatrix m = (ComplexMatrix) x;
			// Example: a two-element list of point elements p and q takes this path and draws the
			// segment from p to q.
			if (isPair(m)) {

				FunctionResult a1 = (FunctionResult) m.get(0);
				FunctionResult a2 = (FunctionResult) m.get(1);
				boolean pointa1 =
						a1.getType() == 11
								&& ((PGElement) a1).isPoint();
				boolean pointa2 =
						a2.getType() == 11
								&& ((PGElement) a2).isPoint();

				if (pointa1) {
					startVec.assign(((PhysicalElement) a1).position);
				} else {
					// A non-point entry is a matrix here, because isPoint only accepts point
					// elements or type-14 results.
					startVec.setFrom((ComplexMatrix) a1);
					startVec.flipY();
				}
				if (pointa2) {
					endVec.assign(((PhysicalElement) a2).position);
				} else {
					endVec.setFrom((ComplexMatrix) a2);
					endVec.flipY();
				}

				// tmpVec holds a dehomogenized copy, so startVec and endVec reach drawSegment
				// unchanged; the third vector is their normalized cross product.
				tmpVec.assign(startVec).dehomogenize();
				resultVec.assign(endVec).dehomogenize().crossWith(tmpVec).normalize();
				compiler.getCanvas().drawSegment(startVec, endVec, resultVec);

			}
		}
	}

	/**
	 * A result counts as a point when it is a point element, a matrix reporting isPair, or a two-
	 * or three-scalar matrix in mode 0 or 1.
	 */
	public boolean isPoint(FunctionResult x) {
		if (x.getType() == 11
				&& ((PGElement) x).isPoint())
			return true;
		if (x.getType() != 14)
			return false;
		ComplexMatrix m = (ComplexMatrix) x;
		return (m.isPair() || (m.hasTwoOrThreeScalars() && (m.mode == 1 || m.mode == 0)));
	}

	public boolean isPair(ComplexMatrix m) {
		return m.size() == 2 && isPoint((FunctionResult) m.get(0))
				&& isPoint((FunctionResult) m.get(1));
	}

	public FunctionResult evaluate() {

		// An undefined argument returns at once, with no styles applied and nothing drawn.
		if (args[0].isUndefined())
			return EmptyValue.INSTANCE;

		if (((ScriptHost) compiler).enabled) {
			// Styles are applied before process so they affect the geometry it adds, and finish
			// pops the state only when a style was set.
			applyStyles();
			process(resolveArg(args[0]));
			finish();
		}
		return EmptyValue.INSTANCE;
	}

	/**
	 * The state is pushed only for the first accepted style, so later styles in the same call
	 * accumulate; always returns true.
	 */
	private boolean beginStyle(boolean hasStyle) {
		if (!hasStyle) {
			compiler.getCanvas().push();
		}
		return true;
	}

	/**
	 * Attachments are applied in order, so a later style overrides an earlier one: size 3 followed
	 * by linesize 1 leaves points at 3 and lines at 1. Unknown names and arguments of the wrong
	 * type are skipped without pushing state.
	 */
	public void applyStyles() {
		hasStyle = false;

		for (int i = 0; i < getAttachments().size(); i++) {
			FunctionCall fc = (FunctionCall) getAttachments().get(i);
			String name = fc.getName();
			FunctionResult arg = fc.args[0].evaluate();

			if ("size".equals(name)) {
				if (arg.getType() == 2) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setPointSize(((Complex) arg).real);
					compiler.getCanvas().setLineSize(((Complex) arg).real);
				}
			}
			if ("linesize".equals(name)) {
				if (arg.getType() == 2) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setLineSize(((Complex) arg).real);
				}
			}
			if ("pointsize".equals(name)) {
				if (arg.getType() == 2) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setPointSize(((Complex) arg).real);
				}
			}
			if ("alpha".equals(name)) {
				if (arg.getType() == 2) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setAlpha(((Complex) arg).real);
				}
			}
			if ("color".equals(name)) {
				if (arg.getType() == 14) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setPointColor((ComplexMatrix) arg);
					compiler.getCanvas().setLineColor((ComplexMatrix) arg);
				}
			}
			if ("linecolor".equals(name)) {
				if (arg.getType() == 14) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setLineColor((ComplexMatrix) arg);
				}
			}
			if ("pointcolor".equals(name)) {
				if (arg.getType() == 14) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setPointColor((ComplexMatrix) arg);
				}
			}
			// The flag is negated, so noborder(true) turns the border off.
			if ("noborder".equals(name)) {
				if (arg.getType() == 1) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setBorder(
							!((FlagValue) arg).value);
				}
			}
			if ("border".equals(name)) {
				if (arg.getType() == 1) {
					hasStyle = beginStyle(hasStyle);
					compiler.getCanvas().setBorder(
							((FlagValue) arg).value);
				}
			}
		}

	}

	/**
	 * Balances the push from beginStyle, relying on hasStyle from the applyStyles of the same
	 * evaluate call.
	 */
	public void finish() {
		if (hasStyle)
			compiler.getCanvas().pop();
	}
}
