package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.ArrayList;

public class SumFunction extends CindyFunction {

    public SumFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public Vec2 point = new Vec2();

    public Vec vector = new Vec();

    /**
     * Expects one list argument. With one element, a number gives its abs and a list gives its
     * norm. With two list elements, they are subtracted element-wise and the difference's norm is
     * returned. Every other shape yields the empty value without a type error.
     */
    public FunctionResult evaluate() {
        FunctionResult arg = resolveArg(args[0]);
        if (arg.getType() == 14) {
            ArrayList entries = (ComplexMatrix) arg;
            if (entries.size() == 1) {
                FunctionResult entry = ScriptValue.unwrapElement((FunctionResult) entries.get(0));
                if (entry.getType() == 2) {
                    Complex result = newComplex();
                    result.assign(((Complex) entry).abs());
                    // Results are normalized before they are returned, in all three branches.
                    result.normalize();
                    return result;
                } else if (entry.getType() == 14) {
                    Complex result = newComplex();
                    result.assign(((ComplexMatrix) entry).norm());
                    result.normalize();
                    return result;
                }
            }
            if (entries.size() == 2) {
                FunctionResult first = ScriptValue.unwrapElement((FunctionResult) entries.get(0));
                FunctionResult second = ScriptValue.unwrapElement((FunctionResult) entries.get(1));
                if (first.getType() == 14
                        && second.getType() == 14) {
                    // The difference is checked for type 14 again before its norm is taken.
                    FunctionResult difference = ComplexMatrix.subtract(
                            (ComplexMatrix) first, (ComplexMatrix) second);
                    if (difference.getType() == 14) {
                        Complex result = newComplex();
                        result.assign(((ComplexMatrix) difference).norm());
                        result.normalize();
                        return result;
                    }

                }
            }
        }
        return EmptyValue.INSTANCE;
    }

}
