/*
 * Answers allcircles() by keeping only the elements that are circles.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * allcircles(): the circles of the construction.
 */
public class CircleElementsFunction extends VisibleElementsFunction {

  public CircleElementsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public boolean accepts(PGElement element) {
    // instanceof also accepts any subclass of Circle.
    return element instanceof Circle;
  }
}
