package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class DefinedCheckFunction extends CindyFunction {

	public DefinedCheckFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		// Yields true only for a matrix value whose uniformRowLength() is not -1. Any other value,
		// or an undefined argument, gives an empty result.
		if (args[0].isUndefined()) {
			return EmptyValue.INSTANCE;
		}

		FunctionResult valueF = args[0].evaluate();

		// 14: matrix value
		if (valueF.getType() == 14) {
			ComplexMatrix matrix = (ComplexMatrix) valueF;
			FlagValue returnValue = newBooleanValue();
			returnValue.setValue(matrix.uniformRowLength() != -1);
			return returnValue;
		}

		return EmptyValue.INSTANCE;
	}

}
