package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class StringIndexOfFunction extends CindyFunction {

	public StringIndexOfFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined() || args[2].isUndefined()) {
			return EmptyValue.INSTANCE;
		}

		FunctionResult v0 = args[0].evaluate(); // string
		FunctionResult v1 = args[1].evaluate(); // pattern
		FunctionResult v2 = resolveArg(args[2]); // start index

		// 13: string value, 2: complex value
		if ((v0.getType() != 13)
				|| (v1.getType() != 13)
				|| (v2.getType() != 2)) {
			reportError();
			return EmptyValue.INSTANCE;
		}

		StringValue text = (StringValue) v0;
		StringValue pattern = (StringValue) v1;

		// decrement because the argument in the script is 1-based
		int startIndex = ((int) ((Complex) v2).real) - 1;

		int index = text.value.indexOf(pattern.value, startIndex);

		Complex returnValue = newComplex();
		// increment because the result of the function in the script is 1-based
		returnValue.assign(index + 1);
		return returnValue;
	}
}
