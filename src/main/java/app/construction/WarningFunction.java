package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec2;

public class WarningFunction extends CindyFunction {
    public Vec2 origin = new Vec2();

    public WarningFunction(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        FunctionResult arg1 = args[0].evaluate();
        // The message argument is evaluated and printed only when the first argument is a flag
        // that is false.
        if ((arg1.getType() == 1) && !((FlagValue) arg1).isTrue()) {

            FunctionResult mesg = args[1].evaluate();

            compiler.getConsole().println(
                    "WARNING: "
                            + mesg.format(compiler.getDispatcher().displayFormat));
            return mesg;
        }
        if (arg1.getType() != 1)
            reportError();
        return EmptyValue.INSTANCE;
    }
}
