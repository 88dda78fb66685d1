/*
 * Evaluates its first argument and returns a new complex holding its magnitude: the abs of a
 * complex value or the norm of a matrix value, normalized before it is returned.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * Maps a complex number or a matrix to a single complex value.
 */
public class AbsFunction extends CindyFunction {

    public AbsFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        Complex res;

        FunctionResult value = resolveArg(args[0]);

        if (value.getType() == 2) {
            res = newComplex();
            Complex m = (Complex) value;
            res.assign(m.abs());
            res.normalize();
            return res;
        } else if (value.getType() == 14) {
            res = newComplex();
            res.assign(((ComplexMatrix) value).norm());
            res.normalize();
            return res;
        } else {
        	// Any other result type is reported through reportError and yields the shared
        	// EmptyValue instead of a number.
        	reportError();
            return EmptyValue.INSTANCE;
        }
    }

}
