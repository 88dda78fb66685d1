package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * curgraphalgorithm(): the graph algorithm running on the graph of the construction (see
 * adjacencymatrix). The dispatcher runs none, so the result is the empty value.
 */
public class CurrentGraphAlgorithmFunction extends CindyFunction {

  public CurrentGraphAlgorithmFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    return EmptyValue.INSTANCE;
  }
}
