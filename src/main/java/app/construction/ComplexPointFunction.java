/*
 * Turns a complex argument into a point, using the real part as x and the imaginary part as y; any
 * other argument type is reported and gives EmptyValue.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec2;

public class ComplexPointFunction extends CindyFunction {

    /**
     * One Vec2 per function object, overwritten by each evaluate call before conversion.
     */
    private Vec2 point = new Vec2();
    public ComplexPointFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }
    public FunctionResult evaluate() {
        FunctionResult v = args[0].evaluate();
        
        if(v.getType() == 2) {
            Complex n = (Complex) v;
            point.set(n.real, n.imag);
            return point.toValue();
        }

        reportError();
        return EmptyValue.INSTANCE;
    }
}
