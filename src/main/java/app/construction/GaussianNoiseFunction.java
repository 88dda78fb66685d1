/*
 * Ignores any arguments and returns a new complex number. Its real part is drawn from a standard
 * normal distribution using the shared random source, and its imaginary part is 0.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class GaussianNoiseFunction extends CindyFunction {

	public GaussianNoiseFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		Complex result = newComplex();
		result.assign(ValueUtils.random.nextGaussian(), 0);
		return result;
	}
}
