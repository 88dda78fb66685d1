/*
 * Script division of a number by a number, or of a list value by a number. Any other pair of
 * operand types reports an error and yields the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class DivideFunction extends CindyFunction {
    public DivideFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        FunctionResult dividend = resolveArg(args[0]);
        FunctionResult divisor = resolveArg(args[1]);
        if ((dividend.getType() == 2)
                && (divisor.getType() == 2)) {
            // A zero divisor prints an error and returns the empty value before any quotient is
            // built.
            if (((Complex) divisor).isZero()) {
                printError("Division by zero!");
                return EmptyValue.INSTANCE;
            }
            Complex quotient = newComplex();
            quotient.setQuotient((Complex) dividend, (Complex) divisor);
            return quotient;
        } else if ((dividend.getType() == 14)
                && (divisor.getType() == 2)) {
            if (((Complex) divisor).isZero()) {
                printError("Division by zero!");
                return EmptyValue.INSTANCE;
            }
            // The dividend is deep-copied, so dividing in place leaves the argument's own list
            // untouched.
            ComplexMatrix m = (ComplexMatrix) dividend.deepCopy();
            m.divideBy((Complex) divisor);
            return m;
        }
        reportError();

        return EmptyValue.INSTANCE;
    }
}
