/*
 * Script function that hands a string argument, as formatted text, to BrowserLauncher together
 * with the compiler's dispatcher.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * openurl(url): shows the page in the browser.
 */
public class OpenUrlFunction extends CindyFunction {

  public OpenUrlFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult url = args[0].evaluate();
    // Type 13 is the string type, so any other value reports an error and opens nothing.
    if (url.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    BrowserLauncher.openUrl(url.format(), compiler.getDispatcher());
    return EmptyValue.INSTANCE;
  }
}
