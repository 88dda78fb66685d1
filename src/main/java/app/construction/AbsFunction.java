package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Maps a complex number or a matrix to a single complex value.
 */
public class AbsFunction extends CindyFunction {

    public AbsFunction(CindyScriptCompiler c) {
        super(c);
    }

    /**
     * Returns the modulus for kind 2 and the matrix norm for kind 14, both rounded off. Any other
     * kind reports an error and yields EmptyValue.
     */
    public FunctionResult evaluate() {
        Complex res;

        NumericValue value = evaluateArgument(arguments[0]);

        if (value.kind() == 2) {
            res = newComplex();
            Complex m = (Complex) value;
            res.setValue(m.abs());
            res.roundOff();
            return res;
        } else if (value.kind() == 14) {
            res = newComplex();
            res.setValue(((ComplexMatrix) value).norm());
            res.roundOff();
            return res;
        } else {
        	reportError();
            return EmptyValue.INSTANCE;
        }
    }

}
