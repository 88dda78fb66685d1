/*
 * Runs a precompiled Jython code object in the given interpreter each time it is evaluated. The
 * interpreter's output and error streams both go to the console's output.
 */
package app.construction;

import org.python.core.PyCode;
import org.python.util.PythonInterpreter;

public class JythonScriptRunner implements Expression {

    private PythonInterpreter interpreter;
    private PyCode code;
    private String scriptName;
    private ScriptHost console;

    public JythonScriptRunner(PythonInterpreter interp, String name, ScriptConsole console,
            PyCode code) {
        interpreter = interp;
        this.code = code;
        interpreter.setOut(console.output);
        interpreter.setErr(console.output);
        scriptName = name;
        this.console = console;

    }

    public FunctionResult evaluate() {

        try {
            interpreter.exec(code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PlainStringValue("<Jython>");
    }

    public boolean isDefined() {
        return false;
    }

}
