/*
 * Script function that yields a boolean only when its first argument evaluates to a matrix: true
 * unless uniformRowLength reports -1. An undefined argument or any other value type gives the
 * empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class DefinedCheckFunction extends CindyFunction {

	public DefinedCheckFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		if (args[0].isUndefined()) {
			return EmptyValue.INSTANCE;
		}

		FunctionResult value = args[0].evaluate();

		// 14: matrix value
		if (value.getType() == 14) {
			ComplexMatrix matrix = (ComplexMatrix) value;
			FlagValue result = newBooleanValue();
			result.setValue(matrix.uniformRowLength() != -1);
			return result;
		}

		return EmptyValue.INSTANCE;
	}

}
