/*
 * Draws a segment between two points given as type-14 matrices, after applying any attached size,
 * alpha or color modifiers to the canvas. A modifier pushes the canvas style once, before its
 * first change, and finishStyleUpdates pops it after drawing, so the styles apply to this segment
 * only. The public vectors are scratch space that every evaluation overwrites.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

public class LineStyleFunction extends CindyFunction {
	public Vec pointA = new Vec();
	public Vec pointB = new Vec();
	public Vec arcPoint = new Vec();
	public Vec normalizedStart = new Vec();
	public Vec2 vec2Scratch = new Vec2();
	public boolean styleChanged;

	public LineStyleFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		}

		FunctionResult v1 = this.resolveArg(args[0]);
		FunctionResult v2 = this.resolveArg(args[1]);

		// A non-matrix endpoint reports an error, while the undefined arguments above return
		// without one.
		if (v1.getType() != 14 || v2.getType() != 14) {
			this.reportError();
			return EmptyValue.INSTANCE;
		}
		if (!((ScriptHost) compiler).enabled) {
			return EmptyValue.INSTANCE;
		}

		pointA.setFrom((ComplexMatrix) v1).flipY();
		pointB.setFrom((ComplexMatrix) v2).flipY();

		// Leaving here, before applyStyles, means no style has been pushed yet, so there is no pop
		// to pair.
		if (pointA.isInvalid() || pointB.isInvalid()) {
			return EmptyValue.INSTANCE;
		}

		this.applyStyles();

		pointA.dehomogenize();
		pointB.dehomogenize();
		// arcPoint is the sum of both normalized endpoints, scaled by normalizeMax, and is passed to
		// drawSegment alongside them.
		normalizedStart.assign(pointA).normalize();
		arcPoint
		.assign(pointB).normalize().add(normalizedStart).normalizeMax();

		compiler.getCanvas().drawSegment(pointA, pointB, arcPoint);
		this.finishStyleUpdates();
		return EmptyValue.INSTANCE;
	}

	private void finishStyleUpdates() {
		if (this.styleChanged) {
			compiler.getCanvas().pop();
		}
	}

	private void applyStyles() {
		// Reset on every call, so a flag left from an earlier evaluation cannot trigger an
		// unmatched pop.
		this.styleChanged = false;
		for (int i = 0; i < this.getAttachments().size(); i++) {
			FunctionCall cmd = (FunctionCall) this.getAttachments().get(i);
			String name = cmd.getName();
			// The first argument of every attachment is evaluated, even for names that none of the
			// branches below match.
			FunctionResult vstyle = cmd.args[0].evaluate();
			// "size" and "linesize" act the same way, and attachments apply in order. With size 3
			// then linesize 5, the line size ends at 5 after a single push.
			if (name.equals("size")) {
				if (vstyle.getType() == 2) {
					this.styleChanged = markStarted(this.styleChanged);
					compiler.getCanvas().setLineSize(((Complex) vstyle).real);
				}
			}
			if (name.equals("linesize")) {
				if (vstyle.getType() == 2) {
					this.styleChanged = markStarted(this.styleChanged);
					compiler.getCanvas().setLineSize(((Complex) vstyle).real);
				}
			}
			if (name.equals("alpha")) {
				if (vstyle.getType() == 2) {
					this.styleChanged = markStarted(this.styleChanged);
					compiler.getCanvas().setAlpha(((Complex) vstyle).real);
				}
			}
			if (name.equals("color")) {
				if (vstyle.getType() == 14) {
					this.styleChanged = markStarted(this.styleChanged);
					compiler.getCanvas().setColor((ComplexMatrix) vstyle);
				}
			}
			if (name.equals("linecolor")) {
				if (vstyle.getType() == 14) {
					this.styleChanged = markStarted(this.styleChanged);
					compiler.getCanvas().setColor((ComplexMatrix) vstyle);
				}
			}
		}
	}

	// Saves the drawer's style the first time a modifier changes it.
	private boolean markStarted(boolean started) {
		// push runs only once per evaluation, which pairs it with the single pop.
		if (!started) {
			compiler.getCanvas().push();
		}
		return true;
	}
}
