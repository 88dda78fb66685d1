package de.telnetec.ports;

import app.construction.FontTheme;

/**
 * Text in the views: a line of it is textHeight pixels high.
 */
public class TextPort {

  public static int textHeight = FontTheme.ascent + FontTheme.descent;
}
