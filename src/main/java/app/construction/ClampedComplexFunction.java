/*
 * Script function that clamps the real part of its argument to the range 0 to 1 and returns it
 * three times, as a list of complex values with zero imaginary part.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class ClampedComplexFunction extends CindyFunction
{
    public ClampedComplexFunction(final CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        if (this.args[0].isUndefined()) {
            return EmptyValue.INSTANCE;
        }
        final FunctionResult value = this.args[0].evaluate();
        // Type 2 is read as a Complex. For example, real part 1.7 gives three entries of 1.0 and
        // -0.2 gives three entries of 0.0. An undefined argument gives EmptyValue without an
        // error, and any other type reports one.
        if (value.getType() == 2) {
            final ComplexMatrix result = new ComplexMatrix();
            result.add(new Complex(Math.max(0.0, Math.min(1.0, ((Complex) value).real)), 0.0));
            result.add(new Complex(Math.max(0.0, Math.min(1.0, ((Complex) value).real)), 0.0));
            result.add(new Complex(Math.max(0.0, Math.min(1.0, ((Complex) value).real)), 0.0));
            return result;
        }
        this.reportError();
        return EmptyValue.INSTANCE;
    }
}
