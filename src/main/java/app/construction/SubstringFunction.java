package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * substring(s, i, j): the characters of s after the first i up to the j-th, so
 * substring("abcde", 1, 3) is "bc". Bounds outside 0 &lt;= i &lt;= j &lt;= length report an error.
 */
public class SubstringFunction extends CindyFunction {

  public SubstringFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult s = args[0].evaluate();
    FunctionResult i = resolveArg(args[1]);
    FunctionResult j = resolveArg(args[2]);
    if (s.getType() == 13 && i.getType() == 2 && j.getType() == 2) {
      String text = ((StringValue) s).value;
      int start = (int) ((Complex) i).real;
      int end = (int) ((Complex) j).real;
      if (0 <= start && start <= end && end <= text.length()) {
        StringValue result = newString();
        result.value = text.substring(start, end);
        return result;
      }
    }
    reportError();
    return EmptyValue.INSTANCE;
  }
}
