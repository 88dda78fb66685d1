package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * replace(s, rules): s with every occurrence of a rule's first string replaced by its second; the
 * rules are a list of [from, to] string pairs. The text is read from left to right, the first
 * rule that matches at a place is applied, and inserted text is not replaced again.
 */
public class StringRulesReplaceFunction extends CindyFunction {

  public StringRulesReplaceFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult s = args[0].evaluate();
    ComplexMatrix rules = args[1].evaluate().getList();
    if (s.getType() != 13 || rules == null) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    String[] from = new String[rules.size()];
    String[] to = new String[rules.size()];
    for (int k = 0; k < rules.size(); k++) {
      ComplexMatrix rule = ((FunctionResult) rules.get(k)).getList();
      if (rule == null || rule.size() != 2 || ((FunctionResult) rule.get(0)).getType() != 13
          || ((FunctionResult) rule.get(1)).getType() != 13) {
        reportError();
        return EmptyValue.INSTANCE;
      }
      from[k] = ((StringValue) rule.get(0)).value;
      to[k] = ((StringValue) rule.get(1)).value;
    }
    String text = ((StringValue) s).value;
    StringBuffer buf = new StringBuffer();
    int pos = 0;
    while (pos < text.length()) {
      int k = 0;
      // an empty search string never matches
      while (k < from.length && (from[k].length() == 0 || !text.startsWith(from[k], pos))) {
        k++;
      }
      if (k < from.length) {
        buf.append(to[k]);
        pos += from[k].length();
      } else {
        buf.append(text.charAt(pos++));
      }
    }
    StringValue result = newString();
    result.value = buf.toString();
    return result;
  }
}
