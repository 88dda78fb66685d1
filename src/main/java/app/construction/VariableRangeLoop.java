package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * repeat(n, var, body): the counted loop with the given variable instead of "#".
 */
public class VariableRangeLoop extends RangeLoop {

  public VariableRangeLoop(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void prepareArgs() {
    countValue = args[0].evaluate();
    bodyFormula = args[2];
    variable = args[1];
  }

  public Vector filterArgs(Vector vector) {
    super.filterArgs(vector);
    vector.remove(args[1]);
    return vector;
  }
}
