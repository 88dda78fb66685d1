package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * floor(z): real and imaginary part rounded down, of each entry of a list too.
 */
public class FloorFunction extends ElementwiseFunction {

  public FloorFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult apply(FunctionResult value) {
    return ComplexOps.floorValue(value);
  }
}
