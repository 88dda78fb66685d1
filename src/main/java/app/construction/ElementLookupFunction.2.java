package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ElementLookupFunction extends CindyFunction {

	public ElementLookupFunction(CindyScriptCompiler s) {
		super(s);
	}

	public FunctionResult evaluate() {
		if (arguments[0].isUndefined() || arguments[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		}
		NumericValue v1 = arguments[0].evaluate();
		// The first argument must be type 11 and the second type 13, or the result is empty.
		if (v1.getType() != 11) {
			return EmptyValue.INSTANCE;
		}
		PGElement el = (PGElement) v1;
		NumericValue v2 = arguments[1].evaluate();
		if (v2.getType() != 13) {
			return EmptyValue.INSTANCE;
		}
		Object val = arguments[1].evaluate().getPrefix();
		String txt = el.getAttribute(val);
		// A missing attribute gives an empty value, not an empty string.
		if (txt == null) {
			return EmptyValue.INSTANCE;
		}
		return new StringValue(host, txt.toString());
	}
}
