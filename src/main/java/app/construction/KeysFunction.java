package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Iterator;

/**
 * keys(list): the keys of the data stored on a list with l:key = v, as strings.
 */
public class KeysFunction extends CindyFunction {

  public KeysFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult l = args[0].evaluate();
    if (l.getType() != 14) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    ComplexMatrix result = newList();
    if (((ComplexMatrix) l).peekProperties() != null) {
      Iterator keys = ((ComplexMatrix) l).peekProperties().keySet().iterator();
      while (keys.hasNext()) {
        result.add(new StringValue(compiler, (String) keys.next()));
      }
    }
    return result;
  }
}
