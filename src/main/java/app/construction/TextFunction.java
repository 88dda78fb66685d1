package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class TextFunction extends CindyFunction {

    public TextFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    /**
     * Takes no arguments and wraps the dispatcher's lastKey as a string value.
     */
    public FunctionResult evaluate() {
        return new StringValue(compiler, compiler
                .getDispatcher().lastKey);
    }
}
