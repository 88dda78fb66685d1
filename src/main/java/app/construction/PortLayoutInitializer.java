package app.construction;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;

import java.awt.Container;

import javax.swing.JScrollPane;

/**
 * Lays the applet out: the dispatcher's view on top, the status bar under it, then the script
 * console's output and its input line.
 */
public class PortLayoutInitializer implements AppletInitializer {

  public void initialize(CindyApplet cindyApplet, Dispatcher eventDispatcher,
      final Container contentPane) {
    contentPane.setLayout(new PortLayout());
    contentPane.add("port", eventDispatcher.view);
    contentPane.add("status", new StatusBarComponent(eventDispatcher.status));
    eventDispatcher.console.setRows(6);
    contentPane.add("output", new JScrollPane(eventDispatcher.console));
    InputField input = new InputField();
    input.addKeyListener(new GreekKeyListener());
    input.addActionListener(new ConsoleAction(eventDispatcher, input));
    contentPane.add("input", input);
  }
}
