package app.construction;

/**
 * Texts as they are written into scripts.
 */
public class ScriptStrings {

  /**
   * The text in double quotes, with its quotes and backslashes escaped by a backslash.
   */
  public static String quote(String text) {
    return ScriptText.quote(text);
  }
}
