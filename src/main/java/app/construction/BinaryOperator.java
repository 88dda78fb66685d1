package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class BinaryOperator extends BaseOperator implements Enableable
{
	public BinaryOperator(CindyScriptCompiler c) {
		super(c);
	}

	public NumericValue apply(NumericValue a, NumericValue b) {
		return Arithmetic.compute(a, b);
	}

	/**
	 * Does nothing, so the enabled state never affects apply.
	 */
	public void setEnabled(boolean b) {
	}
}
