package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * tokenize(s, d): the list of the pieces of s between the occurrences of the string d. For a list
 * of delimiters [d1, d2, ...] s is split at d1 and each piece in turn by the rest, giving nested
 * lists.
 */
public class TokenizeFunction extends CindyFunction {

  public TokenizeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult s = args[0].evaluate();
    FunctionResult d = args[1].evaluate();
    ComplexMatrix delimiters = d.getList();
    if (d.getType() == 13) {
      delimiters = new ComplexMatrix();
      delimiters.add(d);
    }
    boolean ok = s.getType() == 13 && delimiters != null;
    for (int i = 0; ok && i < delimiters.size(); i++) {
      ok = ((FunctionResult) delimiters.get(i)).getType() == 13;
    }
    if (!ok) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    return split(((StringValue) s).value, delimiters, 0);
  }

  /**
   * Splits the text by the delimiters from the k-th on.
   */
  private FunctionResult split(String text, ComplexMatrix delimiters, int k) {
    if (k == delimiters.size()) {
      return new StringValue(compiler, text);
    }
    String d = ((StringValue) delimiters.get(k)).value;
    ComplexMatrix pieces = new ComplexMatrix();
    int pos = 0;
    int next;
    while (d.length() > 0 && (next = text.indexOf(d, pos)) != -1) {
      pieces.add(split(text.substring(pos, next), delimiters, k + 1));
      pos = next + d.length();
    }
    pieces.add(split(text.substring(pos), delimiters, k + 1));
    return pieces;
  }
}
