/*
 * Callback that sets up an applet, given its event dispatcher and content pane.
 */
package app.construction;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;

import java.awt.Container;

public interface AppletInitializer {

  public abstract void initialize(CindyApplet cindyApplet,
      Dispatcher eventDispatcher, final Container contentPane);

}
