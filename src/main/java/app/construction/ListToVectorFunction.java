/*
 * Accepts a complex matrix value with three entries and turns it into a vector. It builds a
 * projective transform from that point and returns the transform's script value. Any other input
 * reports an error and yields the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;

public class ListToVectorFunction extends CindyFunction {

	public ListToVectorFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		FunctionResult value = resolveArg(args[0]);
		Vec v = new Vec();

		// Type 14 that passes isTriple is the only case accepted.
		if (value.getType() == 14
				&& ((ComplexMatrix) value).isTriple()) {
			v.assign(((ComplexMatrix) value).toVec());
			return ProjectiveTransforms.fromPoint(v).toValue();
		} else {
			reportError();
			return EmptyValue.INSTANCE;
		}

	}

}
