/*
 * Returns every combination of three entries of the argument list in index order, as a new list of
 * three-entry lists; a non-list argument reports an error.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * triples(list): all triples of entries in list order, [a,b,c,d] gives
 * [[a,b,c],[a,b,d],[a,c,d],[b,c,d]].
 */
public class TriplesFunction extends CindyFunction {

  public TriplesFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    ComplexMatrix l = args[0].evaluate().getList();
    if (l == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    // The outer loop stops once checkAborted returns true. n entries give n(n-1)(n-2)/6 triples,
    // so 5 give 10, and fewer than 3 give an empty list.
    for (int i = 0; i < l.size() && !checkAborted(); i++) {
      for (int j = i + 1; j < l.size(); j++) {
        for (int k = j + 1; k < l.size(); k++) {
          ComplexMatrix triple = new ComplexMatrix();
          triple.add(l.get(i));
          triple.add(l.get(j));
          triple.add(l.get(k));
          result.add(triple);
        }
      }
    }
    return result;
  }
}
