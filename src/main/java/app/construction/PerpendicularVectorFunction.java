/*
 * Script function that turns a two-entry vector a quarter turn to the left; any other argument
 * reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * perp([x, y]) = [-y, x], the vector turned a quarter to the left.
 */
public class PerpendicularVectorFunction extends CindyFunction {

  public PerpendicularVectorFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult v = resolveArg(args[0]);
    if (v.getType() != 14 || !((ComplexMatrix) v).isPair()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    // Example: [3, 4] gives [-4, 3], with the negated second entry placed first and the first
    // entry second.
    result.add(new Complex((Complex) ((ComplexMatrix) v).get(1)).negate());
    result.add(new Complex((Complex) ((ComplexMatrix) v).get(0)));
    return result;
  }
}
