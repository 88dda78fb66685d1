package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class MatrixOperation extends CindyFunction {

	public Matrix m1;
	public Matrix m2;

	public MatrixOperation(final CindyScriptCompiler compiler) {
		super(compiler);

		m1= new Matrix();
		m2= new Matrix();
	}

	/**
	 * applies the given transformation to the painter
	 */
	@Override
	public FunctionResult evaluate() {

		final FunctionResult mp= args[0].evaluate();
		final FunctionResult val= resolveArg(args[0]);

		// A matrix pair changes the painter only when the host is inverted; otherwise it is
		// returned without being applied.
		if (mp.getType() == 11 && mp instanceof Transformation) {
			if (((ScriptHost) compiler).enabled) {
				m1.assign(((Transformation) mp).matrix);
				m2.assign(((Transformation) mp).inverseMatrix);
				// Sign flips are made on m1 and m2, which are reused on every call.
				m1.i*= -1;
				m1.j*= -1;
				m1.c*= -1;
				m1.d*= -1;
				m1.o*= -1;
				m1.p*= -1;
				m2.i*= -1;
				m2.j*= -1;
				m2.g*= -1;
				m2.h*= -1;
				m2.k*= -1;
				m2.l*= -1;
				compiler.getFactory().applyTransform(m1, m2);

			}
			return mp;
		} else if (val.getType() == 14 && ((ComplexMatrix) val).hasTwoOrThreeScalars()) {
			final Matrix m= ProjectiveTransforms.fromDirection(((ComplexMatrix) val).toVec());
			final Matrix mi= new Matrix();
			mi.assign(m).invert().transpose();
			m.release();
			mi.release();
			compiler.getFactory().applyTransform(m, mi);
			return mp;

		} else
			reportError();

		return EmptyValue.INSTANCE;
	}

}
