/*
 * Script function that sets the counter of the dispatcher's controller to 0 and returns EmptyValue
 * without reading any arguments.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ResetCounterFunction extends CindyFunction
{
    public ResetCounterFunction(final CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        this.compiler.getDispatcher().controller.counter.setValue(0);
        return EmptyValue.INSTANCE;
    }
}
