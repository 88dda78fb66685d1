/*
 * Records code 2 in the engine's script history and returns the empty value, ignoring any
 * arguments.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ResetFunction extends CindyFunction {

	public ResetFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	@Override
	public FunctionResult evaluate() {
		compiler.getEngine().scriptContext.history.record(2);
		return EmptyValue.INSTANCE;
	}

}
