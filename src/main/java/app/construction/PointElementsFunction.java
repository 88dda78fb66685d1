/*
 * Gives VisibleElementsFunction its accepts filter, which keeps only elements whose isPoint is
 * true.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * allpoints(): the points of the construction.
 */
public class PointElementsFunction extends VisibleElementsFunction {

  public PointElementsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean accepts(PGElement element) {
    return element.isPoint();
  }
}
