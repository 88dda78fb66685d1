/*
 * Logical or: compare is true when either flag is set, leaving operand handling to
 * NumericComparisonNode.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a % b, or(a, b).
 */
public class OrOperator extends NumericComparisonNode {

  public OrOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(FlagValue a, FlagValue b) {
    return a.value || b.value;
  }
}
