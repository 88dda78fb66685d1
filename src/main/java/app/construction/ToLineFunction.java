package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * line(v): the vector v of three numbers read as a line.
 */
public class ToLineFunction extends ToPointFunction {

  public ToLineFunction(CindyScriptCompiler compiler) {
    super(compiler);
    mode = 2;
  }
}
