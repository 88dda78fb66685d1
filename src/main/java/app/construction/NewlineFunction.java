/*
 * Script function that prints an empty line to the compiler's console, but only while the
 * ScriptHost is enabled; it always yields the empty value.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * println(): ends the line of the console.
 */
public class NewlineFunction extends CindyFunction {

  public NewlineFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (((ScriptHost) compiler).enabled) {
      compiler.getConsole().println("");
    }
    return EmptyValue.INSTANCE;
  }
}
