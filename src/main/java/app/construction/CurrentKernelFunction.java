package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * curkernel(): the kernel the script runs in, the dispatcher of its construction, as an object
 * value.
 */
public class CurrentKernelFunction extends CindyFunction {

  public CurrentKernelFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    return new ObjectValue(compiler.getDispatcher(), compiler);
  }
}
