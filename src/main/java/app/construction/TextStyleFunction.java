/*
 * Script function that draws its second argument as formatted text at the position given by its
 * first. That position is a matrix, read as a two-component vector or else as a general vector.
 * evaluate runs applyParameters over the attached modifiers, sets the canvas origin and draws.
 * restoreStateIfSaved then pops any canvas state that size, color or alpha pushed. Every path
 * returns the empty value, and nothing is drawn while the script host is disabled.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

public class TextStyleFunction extends CindyFunction {

	public Vec textTransform = new Vec();

	/**
	 * Offsets and alignment are never reset, so a call without those modifiers reuses the last
	 * values.
	 */
	public int xOffset;
	public int yOffset;
	public int alignment;
	public boolean stateSaved;

	public TextStyleFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if ((args[0].isUndefined()) || (args[1].isUndefined())) {
			return EmptyValue.INSTANCE;
		}
		FunctionResult transform = resolveArg(args[0]);

		FunctionResult str = args[1].evaluate();

		// 14: matrix value
		if (transform.getType() != 14) {
			reportError();
		} else if (!((ScriptHost) compiler).enabled) {
		} else {
			Vec2 m = ((ComplexMatrix) transform).toVec2();
			if (m != null) {
				applyParameters();
				// The y components are negated, as flipY does on the vector path.
				textTransform.setComplex(m.xr, m.xi, -m.yr, -m.yi, 1.0D, 0.0D);
				compiler.getCanvas().setOrigin(textTransform);
				compiler.getCanvas().drawText(
						str.format(compiler.getDispatcher().displayFormat), xOffset, yOffset,
						alignment);
				restoreStateIfSaved();
			} else {
				Vec vec = ((ComplexMatrix) transform).toVec();
				if (vec != null) {
					applyParameters();
					textTransform.assign(vec).flipY();
					compiler.getCanvas().setOrigin(textTransform);
					compiler.getCanvas().drawText(
							str.format(compiler.getDispatcher().displayFormat), xOffset, yOffset,
							alignment);
					restoreStateIfSaved();
				}
			}
		}
		return EmptyValue.INSTANCE;
	}

	/**
	 * Pushes only when nothing was pushed yet, so size, color and alpha together cause one push
	 * and one matching pop.
	 */
	private boolean saveStateOnce(boolean saved) {
		if (!saved) {
			compiler.getCanvas().push();
		}
		return true;
	}

	public void applyParameters() {
		stateSaved = false;

		// value types: 2 complex, 13 string, 14 matrix
		for (int i = 0; i < getAttachments().size(); i++) {
			FunctionCall fc = (FunctionCall) getAttachments().get(i);

			String name = fc.getName();

			FunctionResult value = resolveArg(fc.args[0]);

			if ((name.equals("size")) && (value.getType() == 2)) {
				stateSaved = saveStateOnce(stateSaved);
				compiler.getCanvas().setTextSize(((Complex) value).real);
			}

			if ((name.equals("x_offset"))
					&& (value.getType() == 2)) {
				xOffset = ((int) ((Complex) value).real);
			}

			if ((name.equals("y_offset"))
					&& (value.getType() == 2)) {
				yOffset = ((int) ((Complex) value).real);
			}

			// Both offsets take the real parts, truncated toward zero: 2.7 becomes 2 and -2.7
			// becomes -2.
			if ((name.equals("offset"))
					&& (value.getType() == 14)) {
				Vec2 m = ((ComplexMatrix) value).toVec2();
				if (m != null) {
					xOffset = ((int) m.xr);
					yOffset = ((int) m.yr);
				}
			}

			if ((name.equals("color"))
					&& (value.getType() == 14)) {
				stateSaved = saveStateOnce(stateSaved);
				compiler.getCanvas().setColor((ComplexMatrix) value);
			}

			if ((name.equals("alpha"))
					&& (value.getType() == 2)) {
				stateSaved = saveStateOnce(stateSaved);
				compiler.getCanvas().setAlpha(((Complex) value).real);
			}

			// The codes are 0 for left, 1 for mid and 2 for right; any other string leaves
			// alignment unchanged.
			if ((name.equals("align"))
					&& (value.getType() == 13)) {
				String s = ((StringValue) value).value;
				if (s.equals("left")) {
					alignment = 0;
				}
				if (s.equals("right")) {
					alignment = 2;
				}
				if (s.equals("mid")) {
					alignment = 1;
				}
			}
		}
	}

	public void restoreStateIfSaved() {
		if (stateSaved) {
			compiler.getCanvas().pop();
		}
	}
}
