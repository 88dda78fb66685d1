/*
 * Builds a list of the engine's parametric curve elements whose appearance is not ColorKey.NONE,
 * in the engine's element order; if the arguments are undefined it returns EmptyValue instead of
 * an empty list.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class ElementCollector extends CindyFunction {
    public ElementCollector(CindyScriptCompiler compiler) {
        super(compiler);
    }
    public FunctionResult evaluate() {
        if (argumentsUndefined())
            return EmptyValue.INSTANCE;
        ComplexMatrix res = newList();
        Vector v = this.compiler.getEngine().elements;
        for (int i = 0; i < v.size(); i++) {
            PGElement el = (PGElement) v.elementAt(i);
            if (el instanceof ParametricCurveElement)
                if (el.appearance != ColorKey.NONE)
                    res.add(el);
        }
        return res;
    }
}
