/*
 * Checked operator that yields an empty value if either operand is undefined, otherwise defers to
 * the base evaluation; a variable second operand is the target.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ElementOperator extends CheckedOperator {

	public ElementOperator(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public Variable getTargetElement() {
		if (args[1] instanceof Variable)
			return (Variable) args[1];
		return super.getTargetElement();
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined())
			return EmptyValue.INSTANCE;
		if (args[1].isUndefined())
			return EmptyValue.INSTANCE;

		return super.evaluate();
	}
}
