/*
 * Per-parse settings: the parser, the trace, strict and debug flags, and an input reader that
 * reads System.in by default. The static fields are shared by every instance. formatLocation
 * delegates to the replaceable static formatter.
 */
package app.construction;

import java.io.InputStreamReader;
import java.io.Reader;

public class ParseContext 
{

  public    TokenParser        parser;
  public    boolean            trace  = false;
  public    boolean            strict = false;
  public    boolean            debug  = false;
  public static String fileSeparator = ".";

  public ParseContext() {
    parser = new RendererHolder();
  }

  public transient Reader  input  = new InputStreamReader(System.in);

  public static String  literalPrefix   = "LITERAL_";

  public static boolean tracing         = false;

  /**
   * Name of the source being parsed, or null.
   */
  public static String  sourceName      = null;

  private static Scope       globalScope = new Scope();
  
  public static LocationFormatter formatter = new LocationFormatter() {
    
    public String format(String fileName, int lineNum) {
      if (fileName != null) return fileName + ":" + lineNum + ": ";
      else return  "line " + lineNum + ": ";
    }
  };
  
  public static String formatLocation(String sourceName, int lineNum) {
    return formatter.format(sourceName, lineNum);
  }

}
