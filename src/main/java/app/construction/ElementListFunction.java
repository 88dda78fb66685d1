/*
 * Builds a script list of the sub-elements of an element argument, keeping only those whose
 * appearance is not ColorKey.NONE.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class ElementListFunction extends CindyFunction {

	public ElementListFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (argumentsUndefined())
			return EmptyValue.INSTANCE;
		ComplexMatrix m = newList();

		FunctionResult v1 = args[0].evaluate();
		// The argument is evaluated before this check. A disabled host or a non-element argument
		// still gets the empty list.
		if (!((ScriptHost) compiler).enabled)
			return m;

		if (v1.getType() == 11) {
			Vector elements = ((PGElement) v1).subElements;
			for (int i = 0; i < elements.size(); i++) {
				PGElement el = (PGElement) elements.elementAt(i);
				if (el.appearance != ColorKey.NONE)
					m.add(el);
			}
			return m;
		}
		return m;
	}
}
