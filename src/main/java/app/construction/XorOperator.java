package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * xor(a, b): true when exactly one of the flags is true.
 */
public class XorOperator extends NumericComparisonNode {

  public XorOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(FlagValue a, FlagValue b) {
    return a.value != b.value;
  }
}
