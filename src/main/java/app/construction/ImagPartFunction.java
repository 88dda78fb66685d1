package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * im(z): the imaginary part, of each entry of a list too.
 */
public class ImagPartFunction extends ElementwiseFunction {

  public ImagPartFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult apply(FunctionResult value) {
    return ComplexOps.imagPartValue(value);
  }
}
