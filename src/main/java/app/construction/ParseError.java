package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * A parse error with the range of the text it concerns, start and end inclusive.
 */
public class ParseError extends ScriptValue {

  private int start;

  private int end;

  private String message;

  public ParseError(int start, int end, String message, CindyScriptCompiler compiler) {
    super(compiler);
    this.start = start;
    this.end = end;
    this.message = message;
  }

  public int getType() {
    return 12;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public void setEnd(int end) {
    this.end = end;
  }

  /**
   * Moves the range by the offset of the substring it was found in.
   */
  public ScriptValue shift(int offset) {
    start += offset;
    end += offset;
    return this;
  }

  public FunctionResult evaluate() {
    return this;
  }

  public String format() {
    return message;
  }
}
