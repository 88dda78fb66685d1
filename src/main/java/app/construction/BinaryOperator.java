package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class BinaryOperator extends BaseOperator implements Enableable
{
	public BinaryOperator(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult apply(FunctionResult a, FunctionResult b) {
		return ComplexOps.add(a, b);
	}

	/**
	 * Does nothing, so the enabled state never affects apply.
	 */
	public void setEnabled(boolean b) {
	}
}
