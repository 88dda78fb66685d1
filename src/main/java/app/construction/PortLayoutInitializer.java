package app.construction;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * Lays the applet out: the buttons of the modes on top, the dispatcher's view under them, the
 * status bar, then the script console's output and its input line.
 */
public class PortLayoutInitializer implements AppletInitializer {

  public void initialize(CindyApplet cindyApplet, Dispatcher eventDispatcher,
      final Container contentPane) {
    contentPane.setLayout(new PortLayout());
    ToolBar toolbar = new ToolBar();
    Vector modes = eventDispatcher.modeFactory.createAll();
    for (int i = 0; i < modes.size(); i++) {
      ButtonItem entry = ((AbstractMode) modes.elementAt(i)).getToolbarEntry();
      if (entry != null) {
        toolbar.add((Component) entry);
      }
    }
    contentPane.add("toolbar", toolbar);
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
