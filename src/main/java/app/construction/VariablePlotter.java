package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * plot(f, t): plots f as FunctionPlotter does, running the variable t given second.
 */
public class VariablePlotter extends FunctionPlotter {

  public VariablePlotter(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Anything but a variable as second argument leaves the choice to FunctionPlotter.
   */
  public Variable findVariable() {
    return args[1] instanceof Variable ? (Variable) args[1] : super.findVariable();
  }
}
