package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * round(z): real and imaginary part rounded, of each entry of a list too.
 */
public class RoundFunction extends ElementwiseFunction {

  public RoundFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult apply(FunctionResult value) {
    return ComplexOps.roundValue(value);
  }
}
