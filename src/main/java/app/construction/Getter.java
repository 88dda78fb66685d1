package app.construction;

// funktion liefert Wert oder wirft einen Text
public interface Getter {
  /**
   * Failure is the thrown TextItem, so callers must catch it to get the text.
   */
  public Token get() throws TextItem;
}
