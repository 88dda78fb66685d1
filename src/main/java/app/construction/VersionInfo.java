/*
 * Two static version strings, a long and a short one, assigned in a static initializer.
 */
package app.construction;

public final class VersionInfo {
  public static String VERSION_STRING;
  public static String VERSION_SHORT;

  static {
    VERSION_STRING = "2.0.17 build 779 (2007/02/14 21:22)";
    VERSION_SHORT = "2.0.17-779";
  }
}
