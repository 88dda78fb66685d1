package app.construction;

import de.telnetec.CindyApplet;
import de.telnetec.ports.Dispatcher;

import java.awt.Container;

import javax.swing.JScrollPane;

/**
 * Lays the applet out: the buttons of the modes on top, the dispatcher's view under them, the
 * status bar, then the script console's output and its input line, whose language the applet
 * parameter compiler names (a ScriptHost class; the program's own script language by default).
 */
public class PortLayoutInitializer implements AppletInitializer {

  public void initialize(CindyApplet cindyApplet, Dispatcher eventDispatcher,
      final Container contentPane) {
    contentPane.setLayout(new PortLayout());
    ToolBar toolbar = new ToolBar(eventDispatcher.modeFactory.createAll());
    Messages.addListener(toolbar);
    contentPane.add("toolbar", toolbar);
    contentPane.add("port", eventDispatcher.view);
    contentPane.add("status", new StatusBarComponent(eventDispatcher.status));
    eventDispatcher.console.setRows(6);
    contentPane.add("output", new JScrollPane(eventDispatcher.console));
    InputField input = new InputField();
    input.addKeyListener(new GreekKeyListener());
    String compiler = cindyApplet == null ? null : cindyApplet.getParameter("compiler");
    input.addActionListener(new ConsoleAction(eventDispatcher, input,
        compiler == null ? "de.telnetec.geometry.formula.CindyScriptCompiler" : compiler));
    contentPane.add("input", input);
  }
}
