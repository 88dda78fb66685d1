/*
 * Sets the flag for a value of type code 11 whose element reports isPoint; the type check guards
 * the cast to PGElement.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * ispoint(v): true for a point of the construction.
 */
public class IsPointFunction extends ElementPredicate {

  public IsPointFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public void apply(FlagValue flag, FunctionResult value) {
    flag.value = value.getType() == 11 && ((PGElement) value).isPoint();
  }
}
