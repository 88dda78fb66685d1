package app.construction;

import java.awt.Desktop;
import java.net.URI;

/**
 * The desktop's browser, for a program that runs without a browser of its own.
 */
public class NativeBrowser {

  public static void open(String location) throws Exception {
    Desktop.getDesktop().browse(new URI(location));
  }
}
