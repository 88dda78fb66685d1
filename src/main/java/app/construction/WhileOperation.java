/*
 * Loops while the condition evaluates to a true flag and no abort is signalled, returning the last
 * body result, or an empty value when the body never runs.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * Equivalent to while(cond) do( ops ).
 */
public class WhileOperation extends CindyFunction {

	public WhileOperation(final CindyScriptCompiler compiler) { super(compiler); }

	@Override
	public FunctionResult evaluate() {
		FunctionResult cond= args[0].evaluate();
		FunctionResult ret= EmptyValue.INSTANCE;
		while (cond.getType() == 1 && ((FlagValue) cond).isTrue() && !checkAborted()) {
			ret= args[1].evaluate();
			cond= args[0].evaluate();
		}
		return ret;
	}
}
