package app.construction;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;

import java.awt.Container;

/**
 * Lays the applet out with the dispatcher's view on top and the status bar under it.
 */
public class PortLayoutInitializer implements AppletInitializer {

  public void initialize(CindyApplet cindyApplet, Dispatcher eventDispatcher,
      final Container contentPane) {
    contentPane.setLayout(new PortLayout());
    contentPane.add("port", eventDispatcher.view);
    contentPane.add("status", new StatusBarComponent(eventDispatcher.status));
  }
}
