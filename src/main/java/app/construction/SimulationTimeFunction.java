package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * simulationtime(): how far the simulation has run, in its time units (one a step at normal
 * speed).
 */
public class SimulationTimeFunction extends CindyFunction {

  public SimulationTimeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Complex result = newComplex();
    result.assign(compiler.getDispatcher().simulation.time);
    return result;
  }
}
