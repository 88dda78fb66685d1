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

		FunctionResult textValue = args[0].evaluate(); // string
		FunctionResult patternValue = args[1].evaluate(); // pattern
		FunctionResult startValue = resolveArg(args[2]); // start index

		// 13: string value, 2: complex value
		if ((textValue.getType() != 13)
				|| (patternValue.getType() != 13)
				|| (startValue.getType() != 2)) {
			reportError();
			return EmptyValue.INSTANCE;
		}

		StringValue text = (StringValue) textValue;
		StringValue pattern = (StringValue) patternValue;

		// decrement because the argument in the script is 1-based
		int startIndex = ((int) ((Complex) startValue).real) - 1;

		int index = text.value.indexOf(pattern.value, startIndex);

		Complex returnValue = newComplex();
		// increment because the result of the function in the script is 1-based
		returnValue.assign(index + 1);
		return returnValue;
	}
}
