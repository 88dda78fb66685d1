package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec2;

public class ComplexArithmetic extends CindyFunction {

	public ComplexArithmetic(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public Vec2 vec = new Vec2();

	public FunctionResult evaluate() {
		// An undefined argument yields an empty value without raising an error; only a type
		// mismatch raises one.
		if (args[0].isUndefined())
			return EmptyValue.INSTANCE;
		if (args[1].isUndefined())
			return EmptyValue.INSTANCE;

		FunctionResult nv1 = resolveArg(args[0]);
		FunctionResult nv2 = resolveArg(args[1]);
		int dim1 = nv1.getType();
		int dim2 = nv2.getType();

		// type 14 is the complex matrix type
		if (dim1 != 14 || dim2 != 14) {
			reportError();
			return EmptyValue.INSTANCE;
		}

		// Subtracts element by element; a non-matrix result gives an empty value.
		FunctionResult results = ComplexMatrix.subtract((ComplexMatrix) nv1,
				(ComplexMatrix) nv2);

		Complex dml = newComplex();
		if (results.getType() == 14) {

			// The length of the difference, normalized, is the result.
			dml.assign(((ComplexMatrix) results).norm());
			dml.normalize();
			return dml;
		} else
			return EmptyValue.INSTANCE;

	}
}
