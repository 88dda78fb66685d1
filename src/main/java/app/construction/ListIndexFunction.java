package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ListIndexFunction extends ScriptFunction {
    public ListIndexFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        NumericValue _v = args[0].evaluate()
                .getList();
        NumericValue index = args[1].evaluate();
        if (_v.getType() == 14
                && index.getType() == 2) {
            ComplexMatrix v = (ComplexMatrix) _v;
            // The index is cast to int, so 2.7 becomes 2 and the imaginary part is ignored.
            return v.getColumn((int) ((Complex) index).real);
        }
        reportTypeError();
        return EmptyValue.INSTANCE;
    }
}
