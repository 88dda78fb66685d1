/*
 * Runs the inherited print evaluation first, then writes a line end to the console, and always
 * returns the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * println(x): prints like print and ends the line.
 */
public class PrintlnFunction extends PrintFunction {

  public PrintlnFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    super.evaluate();
    // The cast assumes the compiler is a ScriptHost; while it is disabled, no line end is written.
    if (((ScriptHost) compiler).enabled) {
      compiler.getConsole().println("");
    }
    return EmptyValue.INSTANCE;
  }
}
