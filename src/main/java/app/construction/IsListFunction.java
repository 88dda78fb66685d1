/*
 * Tells whether its argument evaluates to a list value, answering with a boolean.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class IsListFunction extends CindyFunction{
 
public IsListFunction(CindyScriptCompiler compiler) {
	super(compiler);
}
 
public FunctionResult evaluate() {
	// An undefined argument yields the empty value rather than false.
	if (args[0].isUndefined()) {
		return EmptyValue.INSTANCE;
	} else {
		FunctionResult z = args[0].evaluate();
 
		FlagValue result = newBooleanValue();
		if (z.getType() == 14) {
			result.setValue(true);
		} else {
			result.setValue(false);
		}
		return result;
	}
}
}
