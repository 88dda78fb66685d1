package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * simulation(): the simulation of the construction as an object value.
 */
public class SimulationFunction extends CindyFunction {

  public SimulationFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    return new ObjectValue(compiler.getDispatcher().simulation, compiler);
  }
}
