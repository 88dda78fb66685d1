/*
 * Yields true only when both flag operands hold true; the comparison base supplies them as flags.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a &amp; b, and(a, b).
 */
public class AndOperator extends NumericComparisonNode {

  public AndOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean compare(FlagValue a, FlagValue b) {
    return a.value && b.value;
  }
}
