/*
 * Script command that empties the compiler's console text, but only when the compiler is enabled,
 * and returns the empty value either way.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ClearOutputCommand extends CindyFunction {

    public ClearOutputCommand(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        if (compiler.enabled) {
            compiler.getConsole().setText("");
        }
        return EmptyValue.INSTANCE;
    }
}
