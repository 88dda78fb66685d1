package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * join(p, q): the line through the points p and q.
 */
public class JoinFunction extends CrossProductFunction {

  public JoinFunction(CindyScriptCompiler compiler) {
    super(compiler);
    mode = 2;
  }
}
