/*
 * Plots a needle field on the compiler's canvas, but only while the script host is enabled. A
 * callback turns each sampled vector into script variables, evaluates the first argument, and
 * returns its complex result as a planar point. An optional colour formula may supply a colour
 * triple for each sample.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

public class ComplexIterateFunction extends NeedleField {

	public ComplexIterateFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (((ScriptHost) compiler).enabled)
			runIteration();
		// The empty value is returned whether or not plotting ran.
		return EmptyValue.INSTANCE;
	}

	public MutablePoint point = new MutablePoint();

	public Complex zComplex = new Complex();

	public Complex bComplex = new Complex();

	public Complex cComplex = new Complex();

	private void runIteration() {
		prepare();

		FieldCallback callback = new FieldCallback() {
			private final ComplexIterateFunction owner = ComplexIterateFunction.this;

			public void begin() {

			}

			public void end() {

			}

			public ComplexMatrix colorAt(Vec v, MutablePoint pointBuffer) {
				if (!owner.colorFormula.isUndefined()) {
					ScriptValue.getHashVariable(owner.compiler.variableTable).setValue(
							new Complex(v.xr, -v.yr));
					FunctionResult result = owner.colorFormula.evaluate();
					// Only a list (type 14) that is a triple is used as a colour; any other result
					// gives null.
					if (result.getType() == 14
							&& ((ComplexMatrix) result).isTriple()) {
						return (ComplexMatrix) result;
					}
				}
				return null;
			}

			// evaluates the first argument at the given point; non-complex results give the origin
			public MutablePoint valueAt(Vec v) {

				// Dehomogenizes the caller's vector in place. setReal leaves the earlier imaginary
				// parts of zComplex and bComplex unchanged.
				v.dehomogenize();

				owner.zComplex.setReal(v.xr);
				owner.bComplex.setReal(-v.yr);
				owner.cComplex.assign(v.xr, -v.yr);

				owner.getXVariable().setValue(owner.zComplex);

				owner.getYVariable().setValue(owner.bComplex);

				ScriptValue.getHashVariable(owner.compiler.variableTable).setValue(owner.cComplex);

				FunctionResult r = owner.args[0].evaluate();
				if (r.getType() == 2) {
					Complex c = (Complex) r;
					owner.pointBuffer.x = c.real;
					owner.pointBuffer.y = c.imag;
				} else {
					owner.pointBuffer.x = 0.0;
					owner.pointBuffer.y = 0.0;
				}

				// The same owner buffer is returned on every call and overwritten by the next one,
				// so callers must read it before sampling again.
				return owner.pointBuffer;
			}
		};

		// The plot is drawn with the inherited needleStyle, after prepare has run.
		compiler.getCanvas().plot(callback,
				needleStyle);
	}
}
