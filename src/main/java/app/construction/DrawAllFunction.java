package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * drawall(list): draws each entry of the list as draw does, all with the modifiers' style.
 */
public class DrawAllFunction extends GeometryBuilder {

  public DrawAllFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    if (args[0].isUndefined()) {
      return EmptyValue.INSTANCE;
    }
    FunctionResult list = resolveArg(args[0]);
    if (list.getType() != 14) {
      reportError();
    } else if (((ScriptHost) compiler).enabled) {
      applyStyles();
      ComplexMatrix m = (ComplexMatrix) list;
      for (int i = 0; i < m.size(); i++) {
        process(unwrapElement((FunctionResult) m.get(i)));
      }
      finish();
    }
    return EmptyValue.INSTANCE;
  }
}
