package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class DivideFunction extends CindyFunction {
    public DivideFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    /**
     * Handles complex / complex and type 14 / complex. A zero divisor prints an error and yields
     * the empty value. Any other pairing reports a type error.
     */
    public FunctionResult evaluate() {
        FunctionResult arg1 = resolveArg(args[0]);
        FunctionResult arg2 = resolveArg(args[1]);
        if ((arg1.getType() == 2)
                && (arg2.getType() == 2)) {
            if (((Complex) arg2).isZero()) {
                printError("Division by zero!");
                return EmptyValue.INSTANCE;
            }
            Complex c1 = newComplex();
            c1.setQuotient((Complex) arg1, (Complex) arg2);
            return c1;
        } else if ((arg1.getType() == 14)
                && (arg2.getType() == 2)) {
            if (((Complex) arg2).isZero()) {
                printError("Division by zero!");
                return EmptyValue.INSTANCE;
            }
            // Divides a deep copy so the caller's list keeps its values.
            ComplexMatrix m = (ComplexMatrix) arg1.deepCopy();
            m.divideBy((Complex) arg2);
            return m;
        }
        reportError();

        return EmptyValue.INSTANCE;
    }
}
