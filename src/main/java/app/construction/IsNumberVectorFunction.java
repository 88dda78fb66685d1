package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * isnumbervector(v): true for a list whose entries are all numbers, the empty list too.
 */
public class IsNumberVectorFunction extends PredicateFunction {

  public IsNumberVectorFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 14 && ((ComplexMatrix) value).isAllScalars();
  }
}
