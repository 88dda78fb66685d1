/*
 * When the first argument is a false boolean, prints a warning with the second argument and
 * returns that message. The message is evaluated only in that case.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

public class WarningFunction extends CindyFunction {
    public Vec2 origin = new Vec2();

    public WarningFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        FunctionResult condition = args[0].evaluate();
        if ((condition.getType() == 1) && !((FlagValue) condition).isTrue()) {

            FunctionResult message = args[1].evaluate();

            compiler.getConsole().println(
                    "WARNING: "
                            + message.format(compiler.getDispatcher().displayFormat));
            return message;
        }
        // A true flag returns the empty value silently, and a non-boolean condition also reports
        // an error.
        if (condition.getType() != 1)
            reportError();
        return EmptyValue.INSTANCE;
    }
}
