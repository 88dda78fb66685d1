package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * alllines(): the lines of the construction; segments are listed by allsegments.
 */
public class LineElementsFunction extends VisibleElementsFunction {

  public LineElementsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean accepts(PGElement element) {
    return element instanceof Line && !(element instanceof ParametricCurveElement);
  }
}
