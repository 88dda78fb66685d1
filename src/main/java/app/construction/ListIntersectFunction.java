/*
 * Script function returning the elements of the first list that equal some element of the second,
 * in first-list order, with repeats kept.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ListIntersectFunction extends CindyFunction {

	public ListIntersectFunction(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined()) {
			return EmptyValue.INSTANCE;
		}
		
		FunctionResult list1 = args[0].evaluate();
		FunctionResult list2 = args[1].evaluate();

		// Undefined arguments give the empty value silently, while non-list values (type 14 is a
		// list) report an error.
		if (list1.getType() == 14 && list2.getType() == 14) {

			ComplexMatrix s = newList();
			
			ComplexMatrix c1 = (ComplexMatrix) list1;
			ComplexMatrix c2 = (ComplexMatrix) list2;

			for (int i = 0; i < c1.size(); i++) {
				boolean found = false;
				FunctionResult e1 = (FunctionResult) c1.get(i);
				// The scan stops at the first match, or early when checkAborted is true, which
				// leaves found false.
				for (int t = 0; t < c2.size() && !found && !checkAborted(); t++) {
					FunctionResult e2 = (FunctionResult) c2.get(t);
					found = found || ValueUtils.equalValues(e1, e2);
				}
				if (found) {
					s.add(e1);
				}
			}
			return s;
		} else {
			reportError();
			return EmptyValue.INSTANCE;
		}
	}
}
