/*
 * Predicate that is true only for a number value whose isReal check passes. Any other type gives
 * false rather than an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class IsRealFunction extends PredicateFunction {
	public IsRealFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public void apply(FlagValue flag, FunctionResult value) {
		if (value.getType() == 2) {
			Complex z = (Complex) value;
			flag.value = z.isReal();
		} else {
			flag.value = false;
		}
	}
}
