package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * meet(l, m): the point where the lines l and m meet.
 */
public class MeetFunction extends CrossProductFunction {

  public MeetFunction(CindyScriptCompiler compiler) {
    super(compiler);
    mode = 1;
  }
}
