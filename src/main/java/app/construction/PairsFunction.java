/*
 * Script function building each unordered pair of list entries, so a list of n entries gives
 * n(n-1)/2 pairs.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * pairs(list): all pairs of entries in list order, [a,b,c] gives [[a,b],[a,c],[b,c]].
 */
public class PairsFunction extends CindyFunction {

  public PairsFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix l = args[0].evaluate().getList();
    if (l == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    // Abort is checked only per outer step, so a cancelled run returns the pairs built so far.
    for (int i = 0; i < l.size() && !checkAborted(); i++) {
      // Starting at i + 1 skips self-pairs and reversed duplicates, and a list of zero or one
      // entries gives an empty list.
      for (int j = i + 1; j < l.size(); j++) {
        ComplexMatrix pair = new ComplexMatrix();
        pair.add(l.get(i));
        pair.add(l.get(j));
        result.add(pair);
      }
    }
    return result;
  }
}
