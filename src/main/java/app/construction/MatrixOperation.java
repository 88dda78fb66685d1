package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class MatrixOperation extends CindyFunction {

	public Matrix matrix;
	public Matrix inverse;

	public MatrixOperation(final CindyScriptCompiler compiler) {
		super(compiler);

		matrix= new Matrix();
		inverse= new Matrix();
	}

	/**
	 * applies the given transformation to the painter
	 */
	@Override
	public FunctionResult evaluate() {

		final FunctionResult arg= args[0].evaluate();
		final FunctionResult resolved= resolveArg(args[0]);

		// A matrix pair changes the painter only when the host is enabled; otherwise it is
		// returned without being applied.
		if (arg.getType() == 11 && arg instanceof Transformation) {
			if (((ScriptHost) compiler).enabled) {
				matrix.assign(((Transformation) arg).matrix);
				inverse.assign(((Transformation) arg).inverseMatrix);
				// Sign flips are made on matrix and inverse, which are reused on every call.
				matrix.i*= -1;
				matrix.j*= -1;
				matrix.c*= -1;
				matrix.d*= -1;
				matrix.o*= -1;
				matrix.p*= -1;
				inverse.i*= -1;
				inverse.j*= -1;
				inverse.g*= -1;
				inverse.h*= -1;
				inverse.k*= -1;
				inverse.l*= -1;
				compiler.getCanvas().applyTransform(matrix, inverse);

			}
			return arg;
		} else if (resolved.getType() == 14 && ((ComplexMatrix) resolved).hasTwoOrThreeScalars()) {
			final Matrix m= ProjectiveTransforms.fromDirection(((ComplexMatrix) resolved).toVec());
			final Matrix mi= new Matrix();
			mi.assign(m).invert().transpose();
			m.release();
			mi.release();
			compiler.getCanvas().applyTransform(m, mi);
			return arg;

		} else
			reportError();

		return EmptyValue.INSTANCE;
	}

}
