/*
 * Stores and reads values under a key on a list; the key is the printed form of the second
 * argument.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * l:key: the data stored under a key on a list; l:key = v stores it.
 */
public class ColonOperator extends CindyFunction {

  public ColonOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult l = args[0].evaluate();
    // A non-list, a list without stored data or a missing key all give the empty value.
    if (l.getType() == 14 && ((ComplexMatrix) l).peekProperties() != null) {
      Object v = ((ComplexMatrix) l).peekProperties().get(resolveArg(args[1]).format());
      if (v != null) {
        return (FunctionResult) v;
      }
    }
    return EmptyValue.INSTANCE;
  }

  public boolean assign(FunctionResult v) {
    FunctionResult l = args[0].evaluate();
    // Only a list can hold data; for anything else nothing is stored and false is returned.
    if (l.getType() != 14) {
      return false;
    }
    ((ComplexMatrix) l).getProperties().put(resolveArg(args[1]).format(), v);
    return true;
  }
}
