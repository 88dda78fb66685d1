/*
 * Picks one entry from a list value by a numeric index. If either argument has the wrong type, it
 * reports an error and returns the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ListIndexFunction extends CindyFunction {
    public ListIndexFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        ComplexMatrix list = args[0].evaluate()
                .getList();
        FunctionResult index = args[1].evaluate();
        if (list != null
                && index.getType() == 2) {
            // The cast truncates the real part, so 2.7 selects the same entry as 2.
            return list.getColumn((int) ((Complex) index).real);
        }
        reportError();
        return EmptyValue.INSTANCE;
    }
}
