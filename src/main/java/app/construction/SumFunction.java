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
        FunctionResult _arg1 = resolveArg(args[0]);
        if (_arg1.getType() == 14) {
            ArrayList arg1 = (ComplexMatrix) _arg1;
            if (arg1.size() == 1) {
                FunctionResult arg2 = ScriptValue.unwrapElement((FunctionResult) arg1.get(0));
                if (arg2.getType() == 2) {
                    Complex result = newComplex();
                    result.assign(((Complex) arg2).abs());
                    // Results are normalized before they are returned, in all three branches.
                    result.normalize();
                    return result;
                } else if (arg2.getType() == 14) {
                    Complex result = newComplex();
                    result.assign(((ComplexMatrix) arg2).norm());
                    result.normalize();
                    return result;
                }
            }
            if (arg1.size() == 2) {
                FunctionResult arg2 = ScriptValue.unwrapElement((FunctionResult) arg1.get(0));
                FunctionResult arg3 = ScriptValue.unwrapElement((FunctionResult) arg1.get(1));
                if (arg2.getType() == 14
                        && arg3.getType() == 14) {
                    // The difference is checked for type 14 again before its norm is taken.
                    FunctionResult _arg = ComplexMatrix.subtract(
                            (ComplexMatrix) arg2, (ComplexMatrix) arg3);
                    if (_arg.getType() == 14) {
                        Complex result = newComplex();
                        result.assign(((ComplexMatrix) _arg).norm());
                        result.normalize();
                        return result;
                    }

                }
            }
        }
        return EmptyValue.INSTANCE;
    }

}
