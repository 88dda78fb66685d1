/*
 * Returns the real part of its resolved argument through ComplexOps. An undefined argument yields
 * the empty value without being resolved.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class UnwrapFunction extends CindyFunction {

	public UnwrapFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		FunctionResult result;
		if (args[0].isUndefined()) {
			return EmptyValue.INSTANCE;
		}

		FunctionResult resolvedArg = resolveArg(args[0]);
		if (resolvedArg instanceof FunctionResult) {
			result = ComplexOps
					.realPartValue(resolvedArg);
		} else {
			reportError();
			return EmptyValue.INSTANCE;
		}

		return result;
	}

}
