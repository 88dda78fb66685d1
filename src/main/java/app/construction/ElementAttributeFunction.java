/*
 * Returns a named attribute of a geometry element as script text. The first argument must evaluate
 * to type 11, an element, and the second to type 13, whose formatted form is the lookup key.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ElementAttributeFunction extends CindyFunction {

	public ElementAttributeFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		}
		FunctionResult v1 = args[0].evaluate();
		if (v1.getType() != 11) {
			return EmptyValue.INSTANCE;
		}
		PGElement el = (PGElement) v1;
		FunctionResult v2 = args[1].evaluate();
		if (v2.getType() != 13) {
			return EmptyValue.INSTANCE;
		}
		Object val = args[1].evaluate().format();
		String txt = el.getAttribute(val);
		// An absent attribute gives EmptyValue, just like a wrongly typed argument.
		if (txt == null) {
			return EmptyValue.INSTANCE;
		}
		return new StringValue(compiler, txt);
	}
}
