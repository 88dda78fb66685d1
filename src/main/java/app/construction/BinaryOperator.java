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
	 * Does nothing, so a binary operator is shown as a call, not infix.
	 */
	public void setInfix(boolean b) {
	}
}
