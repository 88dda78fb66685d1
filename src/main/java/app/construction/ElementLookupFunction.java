/*
 * Resolves the argument. When it has type 13, it is cast to StringValue and its text goes to the
 * engine's lookup; any other type reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

public class ElementLookupFunction extends CindyFunction {

  public ElementLookupFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult arg = args[0].resolveArg(args[0]);

    if (arg.getType() == 13) {
      return this.compiler.getEngine().lookup( ((StringValue) arg).value);
    }

    reportError();
    return EmptyValue.INSTANCE;
  }

}
