/*
 * Script function giving the floor-based remainder of two complex numbers, computed separately on
 * the real and imaginary parts.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ComplexModFunction extends CindyFunction {

	public double epsilon = 1.0e-10;

	public ComplexModFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		} else {

			FunctionResult dividend = resolveArg(args[0]);
			FunctionResult divisor = resolveArg(args[1]);

			if (dividend.getType() == 2 && divisor.getType() == 2) {

				Complex result = newComplex();

				double zx = ((Complex) dividend).real;
				double zy = ((Complex) dividend).imag;
				double nx = ((Complex) divisor).real;
				double ny = ((Complex) divisor).imag;

				// The remainder takes the divisor's sign. For zx = -7 and nx = 3 it gives -7 -
				// (-3)*3 = 2. A zero divisor part yields NaN.
				double x = zx - (Math.floor(zx / nx)) * nx;
				double y = zy - (Math.floor(zy / ny)) * ny;

				x = roundIfNear(x);
				y = roundIfNear(y);

				result.assign(x, y);
				return result;
			} else {
				reportError();
				return EmptyValue.INSTANCE;
			}
		}
	}

	public double roundIfNear(double x) {
		// If an integer lies within epsilon, the floors differ and x is rounded, so 2.99999999999
		// becomes 3.
		if (Math.floor(x + epsilon) == Math.floor(x - epsilon)) {
			return x;
		} else {
			return Math.round(x);
		}
	}
}
