/*
 * Returns the script state's mouse position resolved as a value, without using any argument.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class CurrentValueFunction extends CindyFunction {
	public CurrentValueFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		return resolveArg(compiler.getState().mousePosition);
	}
}
