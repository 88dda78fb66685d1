package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isline(v): true for a line of the construction; a segment is none.
 */
public class IsLineFunction extends ElementPredicate {

  public IsLineFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value instanceof Line && !(value instanceof ParametricCurveElement);
  }
}
