package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

/**
 * allelements(): the elements of the construction in its order, leaving out those whose
 * appearance is ColorKey.NONE. The subclasses list one kind of element.
 */
public class VisibleElementsFunction extends CindyFunction {

  public VisibleElementsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Whether the element is of the kind listed.
   */
  public boolean accepts(PGElement element) {
    return true;
  }

  public FunctionResult evaluate() {
    ComplexMatrix result = newList();
    Vector elements = compiler.getEngine().elements;
    for (int i = 0; i < elements.size(); i++) {
      PGElement element = (PGElement) elements.elementAt(i);
      if (element.appearance != ColorKey.NONE && accepts(element)) {
        result.add(element);
      }
    }
    return result;
  }
}
