/*
 * Script function that takes no arguments and returns the active objects held by the object
 * manager of the compiler's dispatcher.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ActiveObjectsFunction extends CindyFunction
{
    public ActiveObjectsFunction(final CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        return this.compiler.getDispatcher().objectManager.getActiveObjects();
    }
}
