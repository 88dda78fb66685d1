package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a; b: evaluates a, then b, and gives the value of b.
 */
public class SemicolonOperator extends CindyFunction {

  public SemicolonOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    args[0].evaluate();
    return args[1].evaluate();
  }
}
