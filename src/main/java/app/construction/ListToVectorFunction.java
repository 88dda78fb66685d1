package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

public class ListToVectorFunction extends CindyFunction {

	public ListToVectorFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		FunctionResult result = resolveArg(args[0]);
		Vec v = new Vec();

		// Only a type 14 value that is a triple becomes a point; anything else warns and yields
		// the empty value.
		if (result.getType() == 14
				&& ((ComplexMatrix) result).isTriple()) {
			v.assign(((ComplexMatrix) result).toVec());
			return ProjectiveTransforms.fromPoint(v).toValue();
		} else {
			reportError();
			return EmptyValue.INSTANCE;
		}

	}

}
