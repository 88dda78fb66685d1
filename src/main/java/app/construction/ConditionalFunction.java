package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

/**
 * Implements the conditional structure<br /><code>@condition ? @operation</code><br />
 * The second argument is evaluated only if the first one is true.
 */
public class ConditionalFunction extends CindyFunction {

	public Vec2 vector = new Vec2();

	

	public ConditionalFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		// Checked before anything is evaluated, so an abort skips both arguments.
		if (checkAborted()) {
			return EmptyValue.INSTANCE;
		}
		FunctionResult condition = args[0].evaluate();

		// Type 1 is a flag; other types warn and yield empty. A false flag yields empty without
		// evaluating the second argument.
		if (condition.getType() == 1) {

			FlagValue flagValue = (FlagValue) condition;
			if (flagValue.isTrue()) {
				return args[1].evaluate();
			}
		} else {

			reportError();
			return EmptyValue.INSTANCE;
		}
		return EmptyValue.INSTANCE;
	}

}
