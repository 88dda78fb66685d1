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

		FunctionResult a = resolveArg(args[0]);
		FunctionResult b = resolveArg(args[1]);
		int typeA = a.getType();
		int typeB = b.getType();

		// type 14 is the complex matrix type
		if (typeA != 14 || typeB != 14) {
			reportError();
			return EmptyValue.INSTANCE;
		}

		// Subtracts element by element; a non-matrix result gives an empty value.
		FunctionResult difference = ComplexMatrix.subtract((ComplexMatrix) a,
				(ComplexMatrix) b);

		Complex distance = newComplex();
		if (difference.getType() == 14) {

			// The length of the difference, normalized, is the result.
			distance.assign(((ComplexMatrix) difference).norm());
			distance.normalize();
			return distance;
		} else
			return EmptyValue.INSTANCE;

	}
}
