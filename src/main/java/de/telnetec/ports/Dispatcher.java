package de.telnetec.ports;

import app.construction.Console;
import app.construction.Construction;
import app.construction.DrawContext;
import app.construction.Formatter;
import app.construction.ObservableValue2;
import app.construction.ScriptCanvas;
import app.construction.ScriptHost;

import java.util.Hashtable;

/**
 * Central object of one running construction: it holds the view and the status text.
 */
public class Dispatcher {

  /**
   * The view the construction is shown in.
   */
  public DrawContext view;

  /**
   * Text of the status bar.
   */
  public ObservableValue2 status = new ObservableValue2("status");

  public Construction construction = new Construction();

  /**
   * What the script functions draw on.
   */
  public ScriptCanvas canvas = new ScriptCanvas();

  /**
   * How numbers are written for the user.
   */
  public Formatter displayFormat = Formatter.defaultFormatter;

  /**
   * Where the script languages print.
   */
  public Console console = new Console();

  private Hashtable scriptHosts = new Hashtable();

  /**
   * The script language implemented by the named class, created and initialised on first use.
   */
  public ScriptHost getScriptHost(String className) {
    ScriptHost host = (ScriptHost) scriptHosts.get(className);
    if (host == null) {
      try {
        host = (ScriptHost) Class.forName(className).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(className, e);
      }
      host.init(this);
      scriptHosts.put(className, host);
    }
    return host;
  }

  /**
   * The document scripts register their variables in: the construction.
   */
  public Construction getDocument() {
    return construction;
  }

  public void showStatus(String text) {
    status.setValue(text);
  }
}
