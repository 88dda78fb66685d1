package app.construction;

/**
 * Hook the compiler calls before it parses.
 */
public class ParseSupport {

  public static void beforeParse() {
  }
}
