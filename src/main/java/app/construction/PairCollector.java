/*
 * Turns a list into the list of its neighbouring pairs, so [a, b, c] becomes [[a, b], [b, c]]; a
 * list with fewer than two items yields an empty list.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.ArrayList;

public class PairCollector extends CindyFunction
{
	public PairCollector(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public FunctionResult evaluate() {
		if (args[0].isUndefined())
			return EmptyValue.INSTANCE;
		FunctionResult a = args[0].evaluate();
		a = a.getList();
		if (a != null) {
			ComplexMatrix l = newList();
			ComplexMatrix m = (ComplexMatrix) a;
			for (int i = 0; i < m.size() - 1; i++) {
				// On abort, the pairs built so far are returned.
				if (checkAborted())
					break;
				FunctionResult a1 = (FunctionResult) m.get(i);
				FunctionResult a2 = (FunctionResult) m.get(i + 1);
				ArrayList pair = new ComplexMatrix();
				pair.add(a1);
				pair.add(a2);
				l.add(pair);
			}
			return l;
		} else {
			reportError();
			return EmptyValue.INSTANCE;
		}
	}
}
