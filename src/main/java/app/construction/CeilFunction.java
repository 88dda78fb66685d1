package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * ceil(z): real and imaginary part rounded up, of each entry of a list too.
 */
public class CeilFunction extends ElementwiseFunction {

  public CeilFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult apply(FunctionResult value) {
    return ComplexOps.ceilValue(value);
  }
}
