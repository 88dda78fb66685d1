/*
 * Takes one complex angle and returns it unchanged. While the script host is enabled, it also
 * builds a rotation by that angle and its inverse and applies both to the canvas. Any other
 * argument type reports an error and yields the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ComplexMatrixFunction extends CindyFunction {

	

	public ComplexMatrixFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	private Matrix transform = new Matrix();

	private Matrix inverseTransform = new Matrix();

	/**
	 * These scratch values are reused on every call instead of being allocated each time.
	 */
	private Complex sin = new Complex();
	private Complex cos = new Complex();

	@Override
	public FunctionResult evaluate() {
		FunctionResult p = resolveArg(args[0]);

		if (p.getType() == 2) {
			
			Complex angle = (Complex)p;
			if (((ScriptHost) compiler).enabled) {
				
				sin.setSin(angle);
				cos.setCos(angle);
				
				transform.set(cos.real, cos.imag, sin.real, sin.imag, 0, 0, -sin.real, -sin.imag, cos.real, cos.imag,
						0, 0, 0, 0, 0, 0, 1, 0);
				// The inverse differs from the transform only in the signs of the sine terms, so
				// it rotates by the negated angle. For angle 0, both matrices reduce to the
				// identity.
				inverseTransform.set(cos.real, cos.imag, -sin.real, -sin.imag, 0, 0, sin.real, sin.imag, cos.real, cos.imag,
						0, 0, 0, 0, 0, 0, 1, 0);
				compiler.getCanvas().applyTransform(transform, inverseTransform);
			}
			
			return angle;
		}
		reportError();
		return EmptyValue.INSTANCE;
	}

}
