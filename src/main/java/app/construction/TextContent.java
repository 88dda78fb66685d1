package app.construction;

import de.telnetec.geometry.PGElement;

/**
 * The content of a text element: its text, of a kind given by its type, laid out in lines. The
 * lines are made again after invalidate.
 */
public class TextContent {

  private String text = "";

  private int type;

  private String[] lines;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void invalidate() {
    lines = null;
  }

  /**
   * The text's lines, split at its line breaks.
   */
  public String[] getLines() {
    if (lines == null) {
      lines = text.split("\n", -1);
    }
    return lines;
  }

  /**
   * The elements the text shows parts of; a plain text shows none.
   */
  public PGElement[] getElements() {
    return new PGElement[0];
  }
}
