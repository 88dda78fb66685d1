/*
 * Script operation that writes the current time in milliseconds into the real part of the
 * timestamp variable's value and yields an empty result.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class TimestampOperation extends CindyFunction {

	public TimestampOperation(final CindyScriptCompiler compiler) { super(compiler); }

	@Override
	public FunctionResult evaluate() {

		final Complex timestamp= (Complex) compiler.variableTable.lookup("timestamp").evaluate();
		timestamp.real= System.currentTimeMillis();

		return EmptyValue.INSTANCE;
	}
}
