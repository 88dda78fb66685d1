package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * product(list), product(list, expr), product(list, var, expr): like sum, multiplying; an empty
 * list gives 1.
 */
public class ProductCommand extends SumCommand {

  public ProductCommand(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult combine(FunctionResult a, FunctionResult b) {
    return ComplexOps.multiply(a, b);
  }

  public FunctionResult empty() {
    return newComplex().assign(1.0);
  }
}
