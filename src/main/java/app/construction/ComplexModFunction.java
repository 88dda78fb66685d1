package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ComplexModFunction extends CindyFunction {

	public double epsilon = 1.0e-10;

	public ComplexModFunction(CindyScriptCompiler comp) {
		super(comp);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		} else {

			NumericValue nvX = evaluateArg(args[0]);
			NumericValue nvY = evaluateArg(args[1]);

			if (nvX.getType() == 2 && nvY.getType() == 2) {

				Complex erg = newComplex();

				double zx = ((Complex) nvX).re;
				double zy = ((Complex) nvX).im;
				double nx = ((Complex) nvY).re;
				double ny = ((Complex) nvY).im;

				// Floored modulo applied separately to the real and imaginary parts; the result
				// takes the divisor's sign. Example: -7 mod 3 = -7 - (-3)·3 = 2. A zero divisor
				// part gives NaN.
				double x = zx - (Math.floor(zx / nx)) * nx;
				double y = zy - (Math.floor(zy / ny)) * ny;

				x = roundIfNear(x);
				y = roundIfNear(y);

				erg.set(x, y);
				return erg;
			} else {
				reportWrongType();
				return EmptyValue.INSTANCE;
			}
		}
	}

	/**
	 * Within epsilon of an integer, the two floors differ and x is rounded. Example: 2.99999999999
	 * becomes 3.
	 */
	public double roundIfNear(double x) {
		if (Math.floor(x + epsilon) == Math.floor(x - epsilon)) {
			return x;
		} else {
			return Math.round(x);
		}
	}
}
