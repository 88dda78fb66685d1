package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * allconics(): the conics of the construction, circles among them.
 */
public class ConicElementsFunction extends VisibleElementsFunction {

  public ConicElementsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean accepts(PGElement element) {
    return element instanceof Conic;
  }
}
