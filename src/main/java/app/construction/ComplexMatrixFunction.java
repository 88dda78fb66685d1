package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ComplexMatrixFunction extends CindyFunction {

	

	public ComplexMatrixFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	private Matrix transform = new Matrix();

	private Matrix inverseTransform = new Matrix();

	private Complex tmpP = new Complex();
	private Complex tmpT = new Complex();

	@Override
	public FunctionResult evaluate() {
		FunctionResult p = resolveArg(args[0]);

		if (p.getType() == 2) {
			
			Complex ret = (Complex)p;
			// With the host disabled the argument is returned unchanged and the transform state is
			// not touched.
			if (((ScriptHost) compiler).enabled) {
				
				// Transform is built from cos and sin of the argument; the inverse differs only by
				// the sine's sign, so for 0 both are the same.
				tmpP.setSin(ret);
				tmpT.setCos(ret);
				
				transform.set(tmpT.real, tmpT.imag, tmpP.real, tmpP.imag, 0, 0, -tmpP.real, -tmpP.imag, tmpT.real, tmpT.imag,
						0, 0, 0, 0, 0, 0, 1, 0);
				inverseTransform.set(tmpT.real, tmpT.imag, -tmpP.real, -tmpP.imag, 0, 0, tmpP.real, tmpP.imag, tmpT.real, tmpT.imag,
						0, 0, 0, 0, 0, 0, 1, 0);
				compiler.getFactory().applyTransform(transform, inverseTransform);
			}
			
			return ret;
		}
		reportError();
		return EmptyValue.INSTANCE;
	}

}
