/*
 * Predicate that is true for a real number with an even value, and false for anything else.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

public class IsEvenFunction extends PredicateFunction {

    public IsEvenFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    @Override
    public void apply(FlagValue flag, FunctionResult value) {
        if (value.getType() == 2) {
            Complex z = (Complex) value;
            // Example: 4 gives 2 == 2, so true. 3 compares 1 with 1.5, so false, and 2.5 fails the
            // same way.
            flag.value = z.isReal()
                    && Math.floor(z.real / 2) == z.real / 2;
        } else {
            flag.value = false;
        }
    }

}
