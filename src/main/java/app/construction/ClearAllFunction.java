package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * clear(): forgets all variables and user functions; later scripts start without them.
 */
public class ClearAllFunction extends CindyFunction {

  public ClearAllFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    compiler.variableTable.clear();
    return EmptyValue.INSTANCE;
  }
}
