package app.construction;

import de.telnetec.ports.Dispatcher;

/**
 * A script language attached to a dispatcher: it parses text into expressions and prints to its
 * console. Drawing, printing and assigning happen only while it is enabled.
 */
public abstract class ScriptHost {

  public Dispatcher dispatcher;

  public boolean enabled;

  private DrawContext context;

  public void init(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  /**
   * The input state the scripts run in: the dispatcher's mouse position and last key.
   */
  public Dispatcher getState() {
    return dispatcher;
  }

  public Console getConsole() {
    return dispatcher.console;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setContext(DrawContext context) {
    this.context = context;
  }

  public DrawContext getDrawContext() {
    return context;
  }

  public abstract Expression parse(String text, String name);
}
