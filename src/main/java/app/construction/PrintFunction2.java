/*
 * While the host is enabled and the script is not aborted, prints the formatted value of its
 * argument. The value is prefixed by the argument's call string when it has a label, or by "???"
 * otherwise. An undefined argument prints "___". The function always returns the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class PrintFunction2 extends CindyFunction {

	public PrintFunction2(CindyScriptCompiler compiler) {
		super(compiler);
	}

	public boolean executed;

	@Override
	public FunctionResult evaluate() {
		if (((ScriptHost) compiler).enabled) {
			if (checkAborted()) {
				return EmptyValue.INSTANCE;
			}
			if (args[0].isUndefined()) {
				compiler.getConsole().println("___");
				return EmptyValue.INSTANCE;
			}
			// executed is set only when a value is actually formatted, not for an undefined
			// argument.
			executed = true;
			String result = args[0].evaluate().format(
					compiler.getDispatcher().displayFormat);
			if (args[0].getLabel() != null) {
				compiler.getConsole().println(
						args[0].toCallString() + " ==> " + result);
			} else {
				compiler.getConsole().println("??? ==> " + result);
			}
		}
		return EmptyValue.INSTANCE;
	}

}
